package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubs.api.ApiServer.GSON;
import static stubs.api.ApiServer.arr;
import static stubs.api.ApiServer.fail;
import static stubs.api.ApiServer.obj;
import static stubs.api.ApiServer.required;
import static stubs.api.ApiServer.str;

/**
 * Stand-in for the backend's accounts and the SMS gateway: cities, anonymous tokens per city and
 * device, SMS login, profile, push tokens, app versions, news and the RSS feed.
 */
class Accounts {

    static class Session {
        String token;
        String cityId;
        String deviceToken;
        String phone;
        Customer guest;
        final Set<String> readNotifications = new HashSet<>();
    }

    /**
     * A customer by phone: known ones come from customers.json, new ones are made at first login.
     */
    static class Customer {
        String phone;
        String name;
        String birthday;
        String menu_bonus_type;
        String bradetro_client_id;
        long image_id;
        boolean registered;
        List<JsonObject> cars = new ArrayList<>();
        List<JsonObject> alarms = new ArrayList<>();
        List<JsonObject> recommendations = new ArrayList<>();
        List<JsonObject> service_book = new ArrayList<>();
        List<JsonObject> friends = new ArrayList<>();
        Set<String> social_posts = new HashSet<>();
        JsonObject bonus;
    }

    final ApiServer server;
    final JsonArray countries;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Customer> customers = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();

    Accounts(ApiServer server) throws IOException {
        this.server = server;
        countries = server.json("countries.json").getAsJsonObject().getAsJsonArray("countries");
        List<Customer> known = GSON.fromJson(server.text("customers.json"), new TypeToken<List<Customer>>() { }.getType());
        for (Customer customer : known) {
            customers.put(customer.phone, customer);
        }
        JsonArray versions = server.json("versions.json").getAsJsonArray();
        JsonArray news = server.json("news.json").getAsJsonArray();
        JsonArray pushes = server.json("pushes.json").getAsJsonArray();

        server.route("GET api/countries", c -> {
            if (c.q("api_key") == null || c.q("api_key").isEmpty()) {
                throw fail(403, "Не указан ключ приложения");
            }
            JsonObject data = new JsonObject();
            data.add("countries", countries);
            return data;
        });
        server.route("POST api/users/city", c -> {
            JsonObject user = obj(c.body, "user");
            String cityId = required(str(user, "city_id"), "city_id", "Выберите город");
            if (city(cityId) == null) {
                throw fail(200, "Город не найден");
            }
            Session session = sessions.get(c.token());
            String device = str(user, "device_token");
            for (Session s : sessions.values()) {
                if (session == null && device != null && device.equals(s.deviceToken)) {
                    session = s;
                }
            }
            session = session != null ? session : newSession();
            session.cityId = cityId;
            session.deviceToken = device != null ? device : session.deviceToken;
            return authentication(session);
        });
        server.route("POST api/users/sms", c -> {
            String phone = str(obj(c.body, "user"), "login");
            if (phone == null || !phone.matches("\\d{10}")) {
                throw fail(200, "Введите номер телефона из 10 цифр");
            }
            Session session = sessions.containsKey(c.token()) ? sessions.get(c.token()) : newSession();
            String device = str(obj(c.body, "user"), "device_token");
            session.deviceToken = device != null ? device : session.deviceToken;
            smsCodes.put(phone, sendSms(phone, "Код для входа"));
            JsonObject auth = authentication(session);
            auth.addProperty("login", phone);
            return auth;
        });
        server.route("POST api/users/sessions", c -> {
            JsonObject user = obj(c.body, "user");
            String phone = str(user, "login");
            String code = str(user, "password");
            if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
                throw fail(200, "Неверный код из СМС");
            }
            smsCodes.remove(phone);
            Session session = sessions.containsKey(c.token()) ? sessions.get(c.token()) : newSession();
            session.phone = phone;
            Customer customer = customers.computeIfAbsent(phone, p -> {
                Customer created = new Customer();
                created.phone = p;
                return created;
            });
            customer.registered = true;
            if (session.guest != null) {
                for (JsonObject car : session.guest.cars) {
                    if (server.garage.carByVin(customer, str(car, "vin_number")) == null) {
                        customer.cars.add(car);
                    }
                }
                session.guest = null;
            }
            return authentication(session);
        });
        server.route("POST api/users/logout", c -> {
            session(c.token());
            sessions.remove(c.token());
            return new JsonObject();
        });
        server.route("PUT api/users/owner", c -> {
            Customer customer = customer(c.token());
            JsonObject owner = obj(c.body, "owner");
            customer.name = owner.has("name") ? str(owner, "name") : customer.name;
            customer.birthday = owner.has("birthday") ? str(owner, "birthday") : customer.birthday;
            if (owner.has("image_id") && !owner.get("image_id").isJsonNull()) {
                long imageId = owner.get("image_id").getAsLong();
                if (imageId != 0) {
                    server.garage.image(imageId);
                }
                customer.image_id = imageId;
            }
            return owner(customer);
        });
        server.route("PUT api/users/bonus_type", c -> {
            Customer customer = customer(c.token());
            String type = c.q("bonus_type");
            if (!"bonus".equals(type) && !"gift".equals(type)) {
                throw fail(200, "Неизвестный тип программы");
            }
            customer.menu_bonus_type = type;
            return new JsonObject();
        });
        server.route("PUT api/users/bradetro_client_id", c -> {
            customer(c.token()).bradetro_client_id = required(str(obj(c.body, "user"), "bradetro_client_id"),
                    "bradetro_client_id", "Не указан клиент чата");
            return new JsonObject();
        });
        server.route("POST api/push_tokens", c -> {
            Session session = session(c.token());
            session.deviceToken = required(str(c.body, "device_token"), "device_token", "Не указан токен устройства");
            System.out.println("push token of " + (session.phone == null ? "a guest" : "+7" + session.phone) + ": " + session.deviceToken);
            return new JsonObject();
        });
        server.route("POST api/notifications/read", c -> {
            session(c.token()).readNotifications.add(required(str(c.body, "id"), "id", "Не указано уведомление"));
            return new JsonObject();
        });
        server.route("GET api/notifications/{id}", c -> {
            session(c.token());
            return find(pushes, "id", c.var("id"), "Уведомление не найдено");
        });
        server.route("GET api/city_services", c -> {
            JsonObject city = city(session(c.token()).cityId);
            if (city == null) {
                throw fail(200, "Сначала выберите город");
            }
            JsonObject services = new JsonObject();
            for (String key : new String[]{"evacuator_is_available", "wash_is_available", "hire_is_available",
                    "body_repair_is_available", "commissioners_is_available", "commissioners_price"}) {
                services.add(key, city.get(key));
            }
            services.add("hotline", city.get("phone"));
            services.addProperty("hotline_avail", str(city, "phone") != null);
            return services;
        });
        server.route("GET api/versions", c -> {
            for (JsonElement version : versions) {
                if (str(version.getAsJsonObject(), "version_name").equals(c.q("version"))) {
                    return version;
                }
            }
            return null;
        });
        server.route("GET api/versions/new", c -> {
            int sdk = Integer.parseInt(required(c.q("sdk_int"), "sdk_int", "Не указана версия системы"));
            JsonObject current = null;
            JsonObject newest = null;
            for (JsonElement element : versions) {
                JsonObject version = element.getAsJsonObject();
                current = str(version, "version_name").equals(c.q("version")) ? version : current;
                if (version.get("min_sdk").getAsInt() <= sdk
                        && (newest == null || version.get("version_code").getAsInt() > newest.get("version_code").getAsInt())) {
                    newest = version;
                }
            }
            JsonObject answer = newest == null ? new JsonObject() : newest.deepCopy();
            answer.addProperty("can_update", newest != null && (current == null
                    || newest.get("version_code").getAsInt() > current.get("version_code").getAsInt()));
            return answer;
        });
        server.route("GET api/news", c -> {
            String cityId = session(c.token()).cityId;
            int page = Integer.parseInt(c.q("page") == null ? "1" : c.q("page"));
            int perPage = Integer.parseInt(c.q("per_page") == null ? "10" : c.q("per_page"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : news) {
                JsonObject item = element.getAsJsonObject();
                boolean inCity = !item.has("cities") || item.getAsJsonArray("cities").contains(GSON.toJsonTree(cityId));
                if (inCity && (c.q("news_type") == null || c.q("news_type").equals(str(item, "news_type")))) {
                    list.add(item);
                }
            }
            list.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
            List<JsonObject> pageItems = new ArrayList<>();
            for (JsonObject item : list.subList(Math.min(list.size(), (page - 1) * perPage), Math.min(list.size(), page * perPage))) {
                pageItems.add(withImage(item));
            }
            return pageItems;
        });
        server.route("GET api/news/{id}", c -> withImage(find(news, "id", c.var("id"), "Новость не найдена")));
        server.route("GET rss/news.xml", c -> new ApiServer.Raw(200, "application/rss+xml; charset=utf-8",
                server.text("rss.xml").replace("{base}", server.base).getBytes(StandardCharsets.UTF_8), null));
    }

    Session newSession() {
        Session session = new Session();
        session.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session.token, session);
        return session;
    }

    /**
     * The session of a token; an unknown or missing token is an HTTP 401.
     */
    Session session(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw fail(401, "Сессия не найдена. Выберите город ещё раз");
        }
        return session;
    }

    /**
     * The customer logged in with the token; an anonymous token is an HTTP 403.
     */
    Customer customer(String token) {
        Session session = session(token);
        if (session.phone == null) {
            throw fail(403, "Войдите по номеру телефона");
        }
        return customers.get(session.phone);
    }

    /**
     * The garage of a token: the customer's, or before login the anonymous session's own, which
     * the login takes over (a car added to book without an account).
     */
    Customer owner(String token) {
        Session session = session(token);
        if (session.phone != null) {
            return customers.get(session.phone);
        }
        if (session.guest == null) {
            session.guest = new Customer();
        }
        return session.guest;
    }

        JsonObject city(String id) {
        for (JsonElement country : countries) {
            for (JsonElement city : arr(country.getAsJsonObject(), "cities")) {
                if (str(city.getAsJsonObject(), "id").equals(id)) {
                    JsonObject found = city.getAsJsonObject().deepCopy();
                    found.addProperty("country_id", str(country.getAsJsonObject(), "id"));
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Issues a 4-digit code: prints it as the SMS gateway would deliver it.
     */
    String sendSms(String phone, String purpose) {
        String code = String.format("%04d", server.random.nextInt(10000));
        System.out.println("SMS +7" + phone + ": " + purpose + ": " + code);
        lastSms.put(phone, code);
        return code;
    }

    JsonObject owner(Customer customer) {
        JsonObject owner = new JsonObject();
        owner.addProperty("name", customer.name);
        owner.addProperty("birthday", customer.birthday);
        owner.addProperty("menu_bonus_type", customer.menu_bonus_type);
        owner.addProperty("bradetro_client_id", customer.bradetro_client_id);
        if (customer.image_id != 0) {
            owner.add("image", server.garage.image(customer.image_id));
            owner.addProperty("image_id", customer.image_id);
        }
        return owner;
    }

    private JsonObject withImage(JsonObject news) {
        JsonObject item = news.deepCopy();
        item.remove("cities");
        item.addProperty("image", server.base + "static/news-" + str(news, "id") + ".jpg");
        return item;
    }

    static JsonObject find(JsonArray list, String key, String value, String notFound) {
        for (JsonElement element : list) {
            if (value != null && value.equals(str(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        throw fail(404, notFound);
    }

    private static JsonObject authentication(Session session) {
        JsonObject auth = new JsonObject();
        auth.addProperty("authentication_token", session.token);
        auth.addProperty("login", session.phone);
        return auth;
    }
}
