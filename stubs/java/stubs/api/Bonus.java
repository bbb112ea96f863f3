/*
 * Registers handlers on the ApiServer it is given and keeps their shared state: rules read from
 * bonus.json, invoices by id, and pending SMS codes by phone. Each customer's bonus object holds
 * the registration, status and history. Registration runs in order: the questionnaire, then an
 * invoice or the registered card, then an SMS code, whose confirmation marks the customer
 * verified. Most bonus routes accept only verified members. Balance, level and progress to the
 * next level are worked out again on every request from the history entries.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.api.Accounts.Customer;

import static stubs.api.ApiServer.arr;
import static stubs.api.ApiServer.fail;
import static stubs.api.ApiServer.obj;
import static stubs.api.ApiServer.required;
import static stubs.api.ApiServer.str;

/**
 * Stand-in for the backend's bonus program and for the bank's payment page: status, balances from
 * the card history, levels, free services, referral link, transfers between members, online
 * registration with SMS confirmation, gifts, invited friends and social posts. The payment page
 * never takes a payment: every invoice stays unpaid.
 */
class Bonus {

    private static final long DAY_MS = 24L * 3600 * 1000;

    final ApiServer server;
    final JsonObject rules;
    final Map<String, JsonObject> invoices = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();

    Bonus(ApiServer server) throws IOException {
        this.server = server;
        rules = server.json("bonus.json").getAsJsonObject();

        server.route("GET api/bonus/status", c -> {
            JsonObject bonus = server.accounts.customer(c.token()).bonus;
            JsonObject status = new JsonObject();
            status.addProperty("state", bonus == null ? "not_registered" : str(bonus, "status"));
            return status;
        });
        server.route("GET api/bonus/personal_info", c -> personalInfo(member(c.token())));
        server.route("GET api/bonus/card_info", c -> {
            member(c.token());
            JsonObject info = new JsonObject();
            info.add("level", Accounts.find(arr(rules, "levels"), "level_identifier", c.q("level_identifier"), "Уровень не найден"));
            return info;
        });
        server.route("GET api/bonus/history", c -> {
            List<JsonObject> history = history(member(c.token()));
            int offset = Integer.parseInt(c.q("offset") == null ? "0" : c.q("offset"));
            int count = Integer.parseInt(c.q("count") == null ? "20" : c.q("count"));
            JsonArray page = new JsonArray();
            for (JsonObject item : history.subList(Math.min(offset, history.size()), Math.min(offset + count, history.size()))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"campaign_name", "cheque_id", "cheque_number", "credit", "debet"}) {
                    row.add(key, item.get(key));
                }
                row.addProperty("date", str(item, "date") + "T00:00:00");
                page.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("history", page);
            answer.addProperty("offset", offset + page.size());
            return answer;
        });
        server.route("GET api/bonus/history/cheque", c -> {
            for (JsonObject item : history(member(c.token()))) {
                if (str(item, "cheque_id").equals(c.q("cheque_id"))) {
                    JsonObject detail = new JsonObject();
                    for (String key : new String[]{"cheque_id", "product_sum", "total_sum", "bonus_product_sum", "bonus_total_sum"}) {
                        detail.add(key, item.get(key));
                    }
                    return detail;
                }
            }
            throw fail(404, "Чек не найден");
        });
        server.route("GET api/bonus/free_services", c -> {
            Customer customer = member(c.token());
            int rank = rank(str(level(customer), "level_identifier"));
            JsonArray list = new JsonArray();
            for (JsonElement element : arr(rules, "free_services")) {
                if (rank(str(element.getAsJsonObject(), "from_status")) <= rank) {
                    JsonObject service = element.getAsJsonObject().deepCopy();
                    JsonObject image = new JsonObject();
                    image.addProperty("path", server.base + "static/free-" + str(service, "id") + ".jpg");
                    service.add("image", image);
                    service.addProperty("card_phone", customer.phone);
                    service.addProperty("card_id", str(customer.bonus, "card_id"));
                    list.add(service);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("services", list);
            return answer;
        });
        server.route("GET api/bonus/referral_link", c -> {
            Customer customer = member(c.token());
            JsonObject link = obj(rules, "referral").deepCopy();
            link.addProperty("link", str(link, "link").replace("{code}", str(customer.bonus, "card_id")));
            return link;
        });
        server.route("POST api/bonus/referral_invitations/status", c -> {
            Customer customer = member(str(c.body, "auth_token"));
            String phone = phone(str(c.body, "phone"));
            Customer friend = server.accounts.customers.get(phone);
            boolean invited = false;
            for (JsonObject f : customer.friends) {
                invited |= phone.equals(str(f, "phone"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("phone", phone);
            answer.addProperty("invited", invited);
            answer.addProperty("used", friend != null && friend.bonus != null);
            answer.addProperty("message", friend != null && friend.bonus != null ? "Этот номер уже участвует в программе"
                    : invited ? "Вы уже пригласили этот номер" : "Номер можно пригласить");
            return answer;
        });
        server.route("POST api/bonus/transfers", c -> {
            Customer sender = member(str(c.body, "auth_token"));
            int sum = c.body.has("transaction_sum") ? c.body.get("transaction_sum").getAsInt() : 0;
            Customer receiver = server.accounts.customers.get(phone(str(c.body, "friend_phone")));
            if (sum <= 0) {
                throw fail(200, "Укажите количество бонусов");
            }
            String receiverState = receiver == null || receiver.bonus == null ? "not_registered" : str(receiver.bonus, "status");
            String senderState = sum > balance(sender, true) ? "not_enough_bonuses" : receiver == sender ? "same_card" : "ok";
            boolean done = "verified".equals(receiverState) && "ok".equals(senderState);
            if (done) {
                String today = ApiServer.day(new Date());
                record(sender, "Перевод бонусов другу", today, 0, sum);
                record(receiver, "Бонусы от друга", today, sum, 0);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("transaction_state", done);
            answer.addProperty("sender_state", senderState);
            answer.addProperty("receiver_state", receiverState);
            answer.add("info", personalInfo(sender));
            return answer;
        });
        server.route("GET api/bonus/registration_settings", c -> {
            server.accounts.session(c.token());
            return obj(rules, "settings");
        });
        server.route("POST api/bonus/online_registrations", c -> register(server.accounts.customer(str(c.body, "auth_token")),
                obj(c.body, "online_registration")));
        server.route("PUT api/bonus/online_registrations", c -> {
            JsonObject registration = registration(server.accounts.customer(str(c.body, "auth_token")));
            JsonObject sent = obj(c.body, "online_registration");
            registration.addProperty("birthday", required(str(sent, "birthday"), "birthday", "Укажите дату рождения"));
            registration.addProperty("gender", required(str(sent, "gender"), "gender", "Укажите пол"));
            server.accounts.customer(str(c.body, "auth_token")).birthday = str(sent, "birthday");
            return answer(registration);
        });
        server.route("POST api/bonus/invoices", c -> {
            JsonObject registration = registration(server.accounts.customer(c.token()));
            if (!"not_payed".equals(str(registration, "status"))) {
                throw fail(200, "Участие уже оплачено");
            }
            if (!str(registration, "price").equals(c.q("price"))) {
                throw fail(200, "Сумма счёта не совпадает со стоимостью участия");
            }
            String id = String.valueOf(server.nextId());
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", id);
            invoice.addProperty("status", "requested");
            invoice.addProperty("payment_url", server.base + "payments/" + id);
            invoice.addProperty("price", c.q("price"));
            invoices.put(id, invoice);
            return invoice;
        });
        server.route("GET payments/{id}", c -> {
            JsonObject invoice = invoices.get(c.var("id"));
            if (invoice == null) {
                return ApiServer.html(404, "Счёт не найден", "");
            }
            return ApiServer.html(200, "Оплата участия в бонусной программе", "<p>К оплате: " + str(invoice, "price") + " ₽</p>"
                    + "<form action=\"" + server.base + "payments/" + c.var("id") + "/pay\"><input name=\"card\" placeholder=\"Номер карты\">"
                    + "<button type=\"submit\">Оплатить</button></form>");
        });
        server.route("GET payments/{id}/pay", c -> {
            String message = URLEncoder.encode("Платёж отклонён банком. Участие не оплачено", StandardCharsets.UTF_8);
            return new ApiServer.Raw(302, "text/html; charset=utf-8", new byte[0],
                    server.base + "payment_complete?status=declined&invoice_id=" + c.var("id") + "&message=" + message);
        });
        server.route("GET payment_complete", c -> ApiServer.html(200, "Платёж не выполнен", "<p>" + c.q("message") + "</p>"));
        server.route("POST api/bonus/sms", c -> {
            Customer customer = server.accounts.customer(str(c.body, "auth_token"));
            if (!"payed_not_confirmed".equals(str(registration(customer), "status"))) {
                throw fail(200, "Сначала оплатите участие в программе");
            }
            smsCodes.put(customer.phone, server.accounts.sendSms(customer.phone, "Код подтверждения участия в бонусной программе"));
            return new JsonObject();
        });
        server.route("POST api/bonus/sms/verify", c -> {
            Customer customer = server.accounts.customer(str(c.body, "auth_token"));
            String code = str(c.body, "sms_code");
            if (code == null || !code.equals(smsCodes.get(customer.phone))) {
                throw fail(200, "Неверный код из СМС");
            }
            smsCodes.remove(customer.phone);
            registration(customer).addProperty("status", "confirmed");
            customer.bonus.addProperty("status", "verified");
            return new JsonObject();
        });

        server.route("GET api/gifts", c -> {
            Customer customer = server.accounts.customer(c.token());
            JsonArray gifts = new JsonArray();
            for (JsonElement rule : arr(rules, "gifts")) {
                JsonObject gift = gift(customer, str(rule.getAsJsonObject(), "id"));
                if (gift != null && (!Boolean.parseBoolean(c.q("only_valid")) || gift.get("is_valid").getAsBoolean())) {
                    gifts.add(gift);
                }
            }
            JsonObject info = new JsonObject();
            info.add("gifts", gifts);
            return info;
        });
        server.route("POST api/invitations", c -> {
            Customer customer = server.accounts.customer(c.token());
            JsonObject invitation = obj(c.body, "invitation");
            String phone = phone(str(invitation, "phone"));
            if (phone.equals(customer.phone)) {
                throw fail(200, "Нельзя пригласить самого себя");
            }
            for (JsonObject friend : customer.friends) {
                if (phone.equals(str(friend, "phone"))) {
                    throw fail(200, "Вы уже пригласили этот номер");
                }
            }
            JsonObject friend = new JsonObject();
            friend.addProperty("id", server.nextId());
            friend.addProperty("phone", phone);
            friend.addProperty("timestamp", invitation.has("timestamp") ? invitation.get("timestamp").getAsLong() : System.currentTimeMillis());
            customer.friends.add(friend);
            return friend;
        });
        server.route("GET api/invitations", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject friend : server.accounts.customer(c.token()).friends) {
                JsonObject view = friend.deepCopy();
                Customer invited = server.accounts.customers.get(str(friend, "phone"));
                view.addProperty("registered", invited != null && invited.registered);
                list.add(view);
            }
            return list;
        });
        server.route("POST api/social_posts", c -> {
            Customer customer = server.accounts.customer(c.token());
            String tag = str(obj(c.body, "social_post"), "social_tag");
            if (!"vk".equals(tag) && !"fb".equals(tag)) {
                throw fail(200, "Неизвестная соцсеть");
            }
            customer.social_posts.add(tag + ":" + ApiServer.day(new Date()));
            return new JsonObject();
        });
    }

    boolean isMember(Customer customer) {
        return customer.bonus != null && "verified".equals(str(customer.bonus, "status"));
    }

    private Customer member(String token) {
        Customer customer = server.accounts.customer(token);
        if (!isMember(customer)) {
            throw fail(200, "Вы ещё не участник бонусной программы");
        }
        return customer;
    }

    private JsonObject register(Customer customer, JsonObject sent) {
        if (isMember(customer)) {
            throw fail(200, "Вы уже участник бонусной программы");
        }
        required(str(sent, "first_name"), "first_name", "Укажите имя");
        required(str(sent, "last_name"), "last_name", "Укажите фамилию");
        required(str(sent, "email"), "email", "Укажите e-mail");
        String phone = str(sent, "phone_number") == null ? customer.phone : str(sent, "phone_number");
        Customer holder = server.accounts.customers.get(phone);
        if (holder != null && holder != customer && holder.bonus != null) {
            throw refused("need_resolve", "Этот номер уже привязан к другой карте", "Обратитесь в автосервис, чтобы объединить карты");
        }
        String card = str(sent, "card_number");
        if (card != null) {
            boolean free = false;
            for (JsonElement known : arr(rules, "cards")) {
                free |= known.getAsString().equals(card);
            }
            for (Customer other : server.accounts.customers.values()) {
                free &= other.bonus == null || !card.equals(str(other.bonus, "card_id"));
            }
            if (!free) {
                throw refused("invalid_card", "Карта не найдена или уже зарегистрирована", "Проверьте номер карты или оставьте поле пустым");
            }
        }
        JsonObject registration = sent.deepCopy();
        registration.addProperty("id", server.nextId());
        registration.addProperty("price", card != null ? 0 : obj(rules, "settings").get("registration_price").getAsInt());
        registration.addProperty("status", card != null ? "payed_not_confirmed" : "not_payed");
        customer.bonus = new JsonObject();
        customer.bonus.addProperty("status", "not_verified");
        customer.bonus.addProperty("card_id", card != null ? card : "7000" + customer.phone.substring(4) + "00");
        customer.bonus.add("registration", registration);
        customer.bonus.add("history", new JsonArray());
        customer.name = str(sent, "first_name") + " " + str(sent, "last_name");
        if (card != null) {
            throw refused("need_register", "Карта ещё не оформлена на вас", "Заполните анкету участника: дату рождения и пол");
        }
        return answer(registration);
    }

    private ApiServer.ApiException refused(String state, String message, String description) {
        ApiServer.ApiException e = new ApiServer.ApiException(200, message, description);
        JsonObject data = new JsonObject();
        data.addProperty("state", state);
        e.data = data;
        return e;
    }

    private JsonObject registration(Customer customer) {
        if (customer.bonus == null || !customer.bonus.has("registration")) {
            throw fail(200, "Сначала заполните анкету участника");
        }
        return customer.bonus.getAsJsonObject("registration");
    }

    private static JsonObject answer(JsonObject registration) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"id", "price", "status"}) {
            answer.add(key, registration.get(key));
        }
        return answer;
    }

    private List<JsonObject> history(Customer customer) {
        List<JsonObject> list = new ArrayList<>();
        arr(customer.bonus, "history").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        return list;
    }

    /**
     * Points earned (debet, as the app reads it) minus points spent (credit); active counts only
     * earnings older than the activation period.
     */
    private int balance(Customer customer, boolean active) {
        String activeBefore = ApiServer.day(new Date(System.currentTimeMillis() - rules.get("activation_days").getAsLong() * DAY_MS));
        int balance = 0;
        for (JsonObject item : history(customer)) {
            if (!active || str(item, "date").compareTo(activeBefore) <= 0) {
                balance += item.get("debet").getAsInt();
            }
            balance -= item.get("credit").getAsInt();
        }
        return balance;
    }

    private long spent(Customer customer) {
        long total = 0;
        for (JsonObject item : history(customer)) {
            total += item.has("total_sum") ? item.get("total_sum").getAsLong() : 0;
        }
        return total;
    }

    private JsonObject level(Customer customer) {
        JsonObject level = null;
        for (JsonElement element : arr(rules, "levels")) {
            if (element.getAsJsonObject().get("min_value").getAsLong() <= spent(customer)) {
                level = element.getAsJsonObject();
            }
        }
        return level;
    }

    private int rank(String levelIdentifier) {
        JsonArray levels = arr(rules, "levels");
        for (int i = 0; i < levels.size(); i++) {
            if (str(levels.get(i).getAsJsonObject(), "level_identifier").equals(levelIdentifier)) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    private JsonObject personalInfo(Customer customer) {
        JsonObject level = level(customer);
        JsonArray levels = arr(rules, "levels");
        int rank = rank(str(level, "level_identifier"));
        JsonObject info = new JsonObject();
        info.addProperty("card_balance", balance(customer, false));
        info.addProperty("card_active_balance", balance(customer, true));
        info.addProperty("level_identifier", str(level, "level_identifier"));
        info.addProperty("contact_level", str(level, "fit_id_nominative"));
        if (rank + 1 < levels.size()) {
            long from = level.get("min_value").getAsLong();
            long to = levels.get(rank + 1).getAsJsonObject().get("min_value").getAsLong();
            info.addProperty("filling", (float) (spent(customer) - from) / (to - from));
            info.addProperty("to_go_up_text", str(level, "next_level_text"));
            info.addProperty("to_go_up_value", String.valueOf(to - spent(customer)));
        } else {
            info.addProperty("filling", 1f);
        }
        return info;
    }

    private void record(Customer customer, String campaign, String date, int debet, int credit) {
        JsonObject item = new JsonObject();
        String id = String.valueOf(server.nextId());
        item.addProperty("cheque_id", "ch-" + id);
        item.addProperty("cheque_number", id);
        item.addProperty("campaign_name", campaign);
        item.addProperty("date", date);
        item.addProperty("credit", credit);
        item.addProperty("debet", debet);
        item.addProperty("product_sum", "0");
        item.addProperty("total_sum", "0");
        item.addProperty("bonus_product_sum", "0");
        item.addProperty("bonus_total_sum", String.valueOf(credit));
        customer.bonus.getAsJsonArray("history").add(item);
    }

    /**
     * Credits a member with the accrual percent of a visit.
     */
    void accrue(Customer customer, String number, String date, long sum) {
        if (isMember(customer)) {
            record(customer, "Начисление за визит " + number, date, (int) (sum * rules.get("accrual_percent").getAsInt() / 100), 0);
            JsonArray history = customer.bonus.getAsJsonArray("history");
            history.get(history.size() - 1).getAsJsonObject().addProperty("total_sum", String.valueOf(sum));
        }
    }

    /**
     * The gift of a rule as the customer has earned it, or null while not earned.
     */
    JsonObject gift(Customer customer, String giftId) {
        JsonObject rule = Accounts.find(arr(rules, "gifts"), "id", giftId, "Подарок не найден");
        String type = str(rule, "gift_type");
        Date since = null;
        int friends = 0;
        if ("vk".equals(type) || "fb".equals(type)) {
            for (String post : customer.social_posts) {
                since = post.startsWith(type + ":") ? ApiServer.parseDay(post.substring(type.length() + 1)) : since;
            }
        } else if ("invitation".equals(type)) {
            for (JsonObject friend : customer.friends) {
                Customer invited = server.accounts.customers.get(str(friend, "phone"));
                friends += invited != null && invited.registered ? 1 : 0;
            }
            since = friends >= rule.get("friends").getAsInt() ? new Date() : null;
        } else if ("birthday".equals(type) && customer.birthday != null) {
            Date[] window = birthdayWindow(customer);
            since = !new Date().before(window[0]) && !new Date().after(window[1]) ? window[0] : null;
        }
        if (since == null) {
            return null;
        }
        Date expires = "birthday".equals(type) ? birthdayWindow(customer)[1] : new Date(since.getTime() + rule.get("days").getAsLong() * DAY_MS);
        JsonObject gift = new JsonObject();
        gift.add("id", rule.get("id"));
        gift.addProperty("gift_type", type);
        gift.add("name", rule.get("name"));
        gift.add("text", rule.get("text"));
        gift.addProperty("invitation_count", friends);
        gift.addProperty("expiration_date", ApiServer.day(expires));
        gift.addProperty("is_valid", !new Date().after(new Date(expires.getTime() + DAY_MS)));
        gift.addProperty("is_open", false);
        for (JsonObject reservation : server.booking.reservations) {
            if (customer.phone.equals(str(reservation, "owner")) && giftId.equals(str(reservation, "gift_id"))
                    && !reservation.get("cancelled").getAsBoolean()) {
                JsonObject booked = new JsonObject();
                booked.add("id", reservation.get("reservation_id"));
                booked.addProperty("created_at", str(reservation, "time_start"));
                booked.addProperty("message", "Вы записаны<br/>" + ApiServer.shown(str(reservation, "time_start")) + "<br/>");
                gift.add("reservation", booked);
                gift.addProperty("is_open", reservation.get("completed").getAsBoolean());
            }
        }
        return gift;
    }

    private static boolean available(JsonObject gift) {
        return gift.get("is_valid").getAsBoolean() && !gift.get("is_open").getAsBoolean() && !gift.has("reservation");
    }

    /**
     * The customer's gift that can still be booked; anything else fails.
     */
    JsonObject availableGift(Customer customer, String giftId) {
        JsonObject gift = gift(customer, giftId);
        if (gift == null || !available(gift)) {
            throw fail(200, "Подарок недоступен");
        }
        return gift;
    }

    /**
     * The days around this year's birthday when the birthday gift and discount apply.
     */
    Date[] birthdayWindow(Customer customer) {
        if (customer == null || customer.birthday == null) {
            throw fail(200, "Укажите дату рождения в профиле");
        }
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(ApiServer.parseDay(customer.birthday));
        Calendar day = Calendar.getInstance();
        day.set(Calendar.MONTH, birthday.get(Calendar.MONTH));
        day.set(Calendar.DAY_OF_MONTH, birthday.get(Calendar.DAY_OF_MONTH));
        long days = Accounts.find(arr(rules, "gifts"), "gift_type", "birthday", "").get("days").getAsLong();
        return new Date[]{new Date(day.getTimeInMillis() - days * DAY_MS), new Date(day.getTimeInMillis() + days * DAY_MS)};
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("\\d{10}")) {
            throw fail(200, "Введите номер телефона из 10 цифр");
        }
        return phone;
    }
}
