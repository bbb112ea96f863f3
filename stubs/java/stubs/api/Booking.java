package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubs.api.Accounts.Customer;
import stubs.api.Accounts.Session;

import static stubs.api.ApiServer.arr;
import static stubs.api.ApiServer.fail;
import static stubs.api.ApiServer.obj;
import static stubs.api.ApiServer.required;
import static stubs.api.ApiServer.str;

/**
 * Stand-in for the backend's stations and booking: stations per city, the price list per car body,
 * related services, free slots per station and day, reservations and their cancellation, car hire,
 * evacuator and accident commissioner requests. A reservation whose time has passed becomes a
 * service book line with recommendations and bonus points.
 */
class Booking {

    private static final long MINUTE = 60_000L;

    final ApiServer server;
    final JsonArray stations;
    final JsonObject catalog;
    final JsonArray hires;
    final List<JsonObject> reservations = new ArrayList<>();
    final List<JsonObject> requests = new ArrayList<>();

    Booking(ApiServer server) throws IOException {
        this.server = server;
        stations = server.json("stations.json").getAsJsonArray();
        catalog = server.json("services.json").getAsJsonObject();
        hires = server.json("car_hires.json").getAsJsonArray();

        server.route("GET api/auto_services", c -> {
            Session session = server.accounts.session(c.token());
            return stationsIn(c.q("city_id") != null ? c.q("city_id") : session.cityId);
        });
        server.route("POST api/auto_services/for_services", c -> {
            server.accounts.session(c.token());
            List<String> needed = new ArrayList<>();
            for (JsonElement item : arr(c.body, "services")) {
                String name = str(item.getAsJsonObject(), "name");
                needed.add("body_repair_by_photo".equals(str(item.getAsJsonObject(), "type")) ? "body_repair"
                        : str(category(name), "id"));
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject station : stationsIn(str(c.body, "city_id"))) {
                List<String> offered = new ArrayList<>();
                arr(station, "categories").forEach(e -> offered.add(e.getAsString()));
                if (offered.containsAll(needed)) {
                    list.add(station);
                }
            }
            return list;
        });
        server.route("GET api/service_categories", c -> {
            Session session = server.accounts.session(c.token());
            String cityId = c.q("city_id") != null ? c.q("city_id") : session.cityId;
            List<String> offered = new ArrayList<>();
            for (JsonObject station : stationsIn(cityId)) {
                arr(station, "categories").forEach(e -> offered.add(e.getAsString()));
            }
            String body = body(c.q("body_type"), c.q("car_model_id"));
            JsonArray list = new JsonArray();
            for (JsonElement element : arr(catalog, "categories")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                if (!offered.contains(str(category, "id"))) {
                    continue;
                }
                for (JsonElement group : arr(category, "groups")) {
                    JsonArray priced = new JsonArray();
                    for (JsonElement service : arr(group.getAsJsonObject(), "services")) {
                        priced.add(priced(service.getAsJsonObject(), body, cityId, session));
                    }
                    group.getAsJsonObject().add("services", priced);
                }
                list.add(category);
            }
            return list;
        });
        server.route("GET api/cross_services", c -> {
            Session session = server.accounts.session(c.token());
            List<String> chosen = c.qs("service_ids[]");
            String body = body(c.q("body_type"), null);
            JsonArray list = new JsonArray();
            for (JsonElement id : arr(obj(catalog, "cross"), required(c.q("service_id"), "service_id", "Не выбрана услуга"))) {
                if (!chosen.contains(id.getAsString())) {
                    JsonObject service = priced(service(id.getAsString()), body, c.q("city_id"), session);
                    service.addProperty("group_name", str(group(id.getAsString()), "name"));
                    list.add(service);
                }
            }
            return list;
        });
        server.route("GET api/reservations/days", c -> {
            Session session = server.accounts.session(c.token());
            JsonObject station = station(c.q("auto_service_id"));
            long duration = duration(List.of(required(c.q("service_id"), "service_id", "Не выбрана услуга")));
            Date until = null;
            Date from = null;
            if (c.q("gift_id") != null) {
                JsonObject gift = server.bonus.availableGift(server.accounts.customer(c.token()), c.q("gift_id"));
                until = ApiServer.parseDay(str(gift, "expiration_date"));
            }
            if (Boolean.parseBoolean(c.q("birthday_discount"))) {
                Date[] window = server.bonus.birthdayWindow(session.phone == null ? null : server.accounts.customers.get(session.phone));
                from = window[0];
                until = window[1];
            }
            List<String> days = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < 14; i++) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                boolean inWindow = (from == null || !day.getTime().before(from)) && (until == null || !day.getTime().after(until));
                if (inWindow && !slots(station, ApiServer.day(day.getTime()), duration).isEmpty()) {
                    days.add(ApiServer.day(day.getTime()));
                }
            }
            return days;
        });
        server.route("POST api/reservations/times", c -> {
            server.accounts.session(c.token());
            List<String> ids = new ArrayList<>();
            arr(c.body, "service_ids").forEach(e -> ids.add(e.getAsString()));
            return slots(station(str(c.body, "auto_service_id")), required(str(c.body, "date"), "date", "Выберите дату"), duration(ids));
        });
        server.route("POST api/reservations", c -> reserve(c.body));
        server.route("GET api/reservations", c -> {
            Customer customer = server.accounts.customer(c.token());
            completeVisits(customer);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject reservation : reservations) {
                if (customer.phone.equals(str(reservation, "owner")) && !reservation.get("cancelled").getAsBoolean()
                        && !reservation.get("completed").getAsBoolean()) {
                    list.add(reservationData(customer, reservation));
                }
            }
            list.sort(java.util.Comparator.comparing(a -> String.valueOf(str(a, "external_date"))));
            return list;
        });
        server.route("POST api/reservations/cancel", c -> {
            Customer customer = server.accounts.customer(c.token());
            for (JsonObject reservation : reservations) {
                if (str(reservation, "id").equals(str(c.body, "id")) && customer.phone.equals(str(reservation, "owner"))
                        && !reservation.get("cancelled").getAsBoolean()) {
                    reservation.addProperty("cancelled", true);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("message", (str(reservation, "time_start") == null ? "Заявка"
                            : "Запись на " + ApiServer.shown(str(reservation, "time_start"))) + " отменена");
                    return answer;
                }
            }
            throw fail(404, "Запись не найдена");
        });

        server.route("GET api/car_hires", c -> {
            JsonObject city = server.accounts.city(c.q("city_id"));
            JsonArray list = new JsonArray();
            for (JsonElement hire : hires) {
                if (city != null && city.get("hire_is_available").getAsBoolean() && str(city, "id").equals(str(hire.getAsJsonObject(), "city_id"))) {
                    JsonObject item = hire.getAsJsonObject().deepCopy();
                    item.addProperty("photo", server.base + "static/hire-" + str(item, "id") + ".jpg");
                    list.add(item);
                }
            }
            return list;
        });
        server.route("POST api/car_hires", c -> {
            server.accounts.session(c.token());
            JsonObject hire = obj(c.body, "car_hire");
            if (arr(hire, "car_hire_ids").size() == 0) {
                throw fail(200, "Выберите автомобиль");
            }
            for (JsonElement id : arr(hire, "car_hire_ids")) {
                Accounts.find(hires, "id", id.getAsString(), "Автомобиль для проката не найден");
            }
            required(str(hire, "start_date"), "start_date", "Укажите дату начала аренды");
            required(str(hire, "end_date"), "end_date", "Укажите дату окончания аренды");
            required(str(hire, "name"), "name", "Укажите имя");
            // the card sends the phone as shown: +7 (999) 999-99-99
            phone(String.valueOf(str(hire, "phone")).replaceAll("^\\+7|\\D", ""));
            requests.add(hire);
            return hire;
        });
        server.route("GET api/evacuator_services", c -> {
            JsonObject city = server.accounts.city(c.q("city_id") != null ? c.q("city_id") : server.accounts.session(c.token()).cityId);
            if (city == null || !city.get("evacuator_is_available").getAsBoolean()) {
                throw fail(200, "Эвакуатор в вашем городе недоступен");
            }
            JsonArray groups = arr(catalog, "evacuator").deepCopy();
            for (JsonElement group : groups) {
                JsonArray priced = new JsonArray();
                for (JsonElement service : arr(group.getAsJsonObject(), "services")) {
                    priced.add(priced(service.getAsJsonObject(), "sedan", str(city, "id"), null));
                }
                group.getAsJsonObject().add("services", priced);
            }
            return groups;
        });
        server.route("POST api/evacuator_requests", c -> {
            Session session = server.accounts.session(c.token());
            JsonObject city = server.accounts.city(session.cityId);
            if (city == null || !city.get("evacuator_is_available").getAsBoolean()) {
                throw fail(200, "Эвакуатор в вашем городе недоступен");
            }
            request(c.body, obj(c.body, "coordinates"));
            return new JsonObject();
        });
        server.route("POST api/commissioner_requests", c -> {
            Session session = server.accounts.session(c.token());
            JsonObject city = server.accounts.city(session.cityId);
            if (city == null || !city.get("commissioners_is_available").getAsBoolean()) {
                throw fail(200, "Аварийный комиссар в вашем городе недоступен");
            }
            request(c.body, c.body);
            return new JsonObject();
        });
    }

    JsonObject service(String id) {
        return obj(lookup(id), "service");
    }

    private JsonObject group(String serviceId) {
        return obj(lookup(serviceId), "group");
    }

    private JsonObject category(String serviceId) {
        return obj(lookup(serviceId), "category");
    }

    /**
     * The category, group and service of a service id.
     */
    private JsonObject lookup(String serviceId) {
        for (JsonElement category : arr(catalog, "categories")) {
            for (JsonElement group : arr(category.getAsJsonObject(), "groups")) {
                for (JsonElement service : arr(group.getAsJsonObject(), "services")) {
                    if (str(service.getAsJsonObject(), "id").equals(serviceId)) {
                        JsonObject found = new JsonObject();
                        found.add("category", category);
                        found.add("group", group);
                        found.add("service", service);
                        return found;
                    }
                }
            }
        }
        throw fail(200, "Услуга " + serviceId + " не найдена");
    }

    List<JsonObject> stationsIn(String cityId) {
        JsonObject city = server.accounts.city(cityId);
        if (city == null) {
            throw fail(200, "Город не найден");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : stations) {
            JsonObject station = element.getAsJsonObject();
            if (cityId.equals(str(station, "city_id"))) {
                JsonObject view = station.deepCopy();
                JsonObject image = new JsonObject();
                image.addProperty("url", server.base + "static/station-" + str(station, "id") + ".jpg");
                view.add("main_image", image);
                view.add("images", new JsonArray());
                view.getAsJsonArray("images").add(image);
                view.addProperty("city_name", str(city, "name"));
                list.add(view);
            }
        }
        return list;
    }

    private JsonObject station(String id) {
        for (JsonElement station : stations) {
            if (str(station.getAsJsonObject(), "id").equals(id)) {
                return stationsIn(str(station.getAsJsonObject(), "city_id")).stream()
                        .filter(s -> str(s, "id").equals(id)).findFirst().get();
            }
        }
        throw fail(200, "Выберите автосервис");
    }

    private String body(String bodyType, String modelId) {
        if (bodyType != null && obj(catalog, "body_factors").has(bodyType)) {
            return bodyType;
        }
        for (JsonElement mark : server.garage.marks) {
            for (JsonElement model : arr(mark.getAsJsonObject(), "models")) {
                if (str(model.getAsJsonObject(), "id").equals(modelId)) {
                    return str(model.getAsJsonObject(), "body_type");
                }
            }
        }
        return "sedan";
    }

    /**
     * The service with its price for the body and the city's currency, and a bonus price for
     * members of the bonus program.
     */
    private JsonObject priced(JsonObject service, String body, String cityId, Session session) {
        JsonObject currency = obj(obj(catalog, "currencies"), country(cityId));
        double price = service.get("price").getAsDouble() * obj(catalog, "body_factors").get(body).getAsDouble()
                * currency.get("rate").getAsDouble();
        JsonObject priced = new JsonObject();
        for (String key : new String[]{"id", "name", "one_c_id", "description"}) {
            priced.add(key, service.get(key));
        }
        priced.addProperty("price", String.valueOf(Math.round(price)));
        Customer customer = session == null || session.phone == null ? null : server.accounts.customers.get(session.phone);
        if (customer != null && server.bonus.isMember(customer)) {
            priced.addProperty("bonus_price", String.valueOf(Math.round(price * (100 - catalog.get("bonus_discount").getAsInt()) / 100)));
        }
        priced.add("currency", currency(cityId));
        return priced;
    }

    private String country(String cityId) {
        JsonObject city = server.accounts.city(cityId);
        return city == null ? "ru" : str(city, "country_id");
    }

    /**
     * The currency of the city's country as the app shows it.
     */
    JsonObject currency(String cityId) {
        JsonObject currency = obj(obj(catalog, "currencies"), country(cityId)).deepCopy();
        currency.remove("rate");
        return currency;
    }

    private long duration(List<String> serviceIds) {
        long minutes = 0;
        for (String id : serviceIds) {
            minutes += "other".equals(id) || "repair".equals(id) ? 60 : service(id).get("duration").getAsLong();
        }
        return Math.max(30, minutes) * MINUTE;
    }

    /**
     * Free start times every 30 minutes on the day: the station is open and fewer reservations
     * than it has posts overlap the slot.
     */
    private List<JsonObject> slots(JsonObject station, String day, long duration) {
        List<JsonObject> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(ApiServer.parseDay(day));
        int weekday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        if (arr(station, "closed_weekdays").contains(new com.google.gson.JsonPrimitive(weekday))) {
            return list;
        }
        long opens = ApiServer.parseDateTime(day + "T" + str(station, "opens") + ":00").getTime();
        long closes = ApiServer.parseDateTime(day + "T" + str(station, "closes") + ":00").getTime();
        for (long start = opens; start + duration <= closes; start += 30 * MINUTE) {
            if (start > System.currentTimeMillis() && busy(str(station, "id"), start, start + duration) < station.get("posts").getAsInt()) {
                JsonObject slot = new JsonObject();
                slot.addProperty("start", ApiServer.dateTime(new Date(start)));
                slot.addProperty("stop", ApiServer.dateTime(new Date(start + duration)));
                slot.addProperty("time", ApiServer.dateTime(new Date(start)).substring(11, 16));
                list.add(slot);
            }
        }
        return list;
    }

    private int busy(String stationId, long start, long stop) {
        int count = 0;
        for (JsonObject reservation : reservations) {
            if (str(reservation, "time_start") == null) {
                continue;
            }
            long from = ApiServer.parseDateTime(str(reservation, "time_start")).getTime();
            long to = ApiServer.parseDateTime(str(reservation, "time_stop")).getTime();
            if (stationId.equals(str(reservation, "auto_service_id")) && !reservation.get("cancelled").getAsBoolean()
                    && from < stop && start < to) {
                count++;
            }
        }
        return count;
    }

    private JsonObject reserve(JsonObject request) {
        Session session = server.accounts.session(str(request, "auth_token"));
        boolean timed = false;
        for (JsonElement element : arr(request, "services")) {
            timed |= "server".equals(str(element.getAsJsonObject(), "type"));
        }
        // a repair assessment by photo or an "other" request gets no time: the station calls back
        JsonObject station = timed || str(request, "auto_service_id") != null ? station(str(request, "auto_service_id")) : null;
        String phone = phone(session.phone != null ? session.phone : str(request, "phone"));
        required(str(request, "name"), "name", "Укажите имя");
        if (timed) {
            Date start = ApiServer.parseDateTime(required(str(request, "time_start"), "time_start", "Выберите время"));
            Date stop = ApiServer.parseDateTime(required(str(request, "time_stop"), "time_stop", "Выберите время"));
            if (start.getTime() <= System.currentTimeMillis() || busy(str(station, "id"), start.getTime(), stop.getTime()) >= station.get("posts").getAsInt()) {
                throw fail(200, "Это время уже занято, выберите другое");
            }
        }
        JsonArray names = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement element : arr(request, "services")) {
            JsonObject item = element.getAsJsonObject();
            if ("server".equals(str(item, "type"))) {
                ids.add(str(item, "id"));
                names.add(str(service(str(item, "id")), "name"));
            } else {
                for (JsonElement image : arr(item, "images")) {
                    server.garage.image(image.getAsLong());
                }
                names.add("body_repair_by_photo".equals(str(item, "type")) ? "Оценка ремонта по фото" : "Другие услуги");
            }
        }
        for (JsonElement element : arr(request, "free_services")) {
            names.add(str(service(str(element.getAsJsonObject(), "id")), "name") + " (бесплатно)");
        }
        if (names.size() == 0) {
            throw fail(200, "Выберите услугу");
        }
        Customer customer = server.accounts.customers.computeIfAbsent(phone, p -> {
            Customer created = new Customer();
            created.phone = p;
            return created;
        });
        String promo = str(request, "promo");
        if (promo != null && !promo.isEmpty() && !obj(catalog, "promo").has(promo.toUpperCase())) {
            throw fail(200, "Промокод не найден");
        }
        if (request.has("gift_id") && !request.get("gift_id").isJsonNull()) {
            server.bonus.availableGift(customer, str(request, "gift_id"));
        }
        long id = server.nextId();
        JsonObject reservation = request.deepCopy();
        reservation.remove("auth_token");
        reservation.addProperty("id", String.valueOf(id));
        reservation.addProperty("reservation_id", id);
        reservation.addProperty("owner", phone);
        reservation.add("service_ids", ids);
        reservation.add("service_names", names);
        reservation.addProperty("with_discount", promo != null && !promo.isEmpty());
        reservation.addProperty("cancelled", false);
        reservation.addProperty("completed", false);
        reservations.add(reservation);
        JsonObject answer = new JsonObject();
        if (timed) { // a request without a time has no booking for the app's calendar
            answer.addProperty("reservation_id", id);
        }
        String where = station == null ? "" : ", " + str(station, "name") + ", " + str(station, "address");
        answer.addProperty("message", timed ? "Вы записаны на " + ApiServer.shown(str(reservation, "time_start")) + where
                : "Заявка принята" + where + ". Мы свяжемся с вами, чтобы согласовать время");
        return answer;
    }

    private JsonObject reservationData(Customer customer, JsonObject reservation) {
        JsonObject station = str(reservation, "auto_service_id") == null ? null : station(str(reservation, "auto_service_id"));
        JsonObject data = new JsonObject();
        data.add("id", reservation.get("id"));
        data.add("reservation_id", reservation.get("reservation_id"));
        data.addProperty("external_date", str(reservation, "time_start"));
        data.addProperty("date", str(reservation, "time_start") == null ? null : str(reservation, "time_start").substring(0, 10));
        data.add("with_discount", reservation.get("with_discount"));
        JsonObject car = server.garage.carByVin(customer, str(reservation, "vin_number"));
        data.addProperty("mileage", car == null ? null : str(car, "mileage"));
        JsonArray services = new JsonArray();
        for (JsonElement name : reservation.getAsJsonArray("service_names")) {
            JsonObject service = new JsonObject();
            service.add("name", name);
            services.add(service);
        }
        data.add("services", services);
        data.addProperty("description", String.join(", ", names(reservation)));
        data.add("auto_service", station);
        if (reservation.has("gift_id") && !reservation.get("gift_id").isJsonNull()) {
            data.add("gift", server.bonus.gift(customer, str(reservation, "gift_id")));
        }
        return data;
    }

    private static List<String> names(JsonObject reservation) {
        List<String> names = new ArrayList<>();
        reservation.getAsJsonArray("service_names").forEach(e -> names.add(e.getAsString()));
        return names;
    }

    /**
     * Turns the customer's past reservations into service book lines, with the related services
     * as recommendations and bonus points for members.
     */
    void completeVisits(Customer customer) {
        for (JsonObject reservation : reservations) {
            if (!customer.phone.equals(str(reservation, "owner")) || reservation.get("cancelled").getAsBoolean()
                    || reservation.get("completed").getAsBoolean()
                    || str(reservation, "time_stop") == null
                    || ApiServer.parseDateTime(str(reservation, "time_stop")).getTime() > System.currentTimeMillis()) {
                continue;
            }
            reservation.addProperty("completed", true);
            String number = "ЗН-" + str(reservation, "reservation_id");
            String vin = str(reservation, "vin_number");
            JsonObject car = vin == null ? null : server.garage.carByVin(customer, vin);
            long sum = 0;
            List<String> advice = new ArrayList<>();
            for (JsonElement id : reservation.getAsJsonArray("service_ids")) {
                sum += service(id.getAsString()).get("price").getAsLong();
                for (JsonElement related : arr(obj(catalog, "cross"), id.getAsString())) {
                    String name = str(service(related.getAsString()), "name");
                    if (!reservation.getAsJsonArray("service_ids").contains(related) && !advice.contains(name)) {
                        advice.add(name);
                        JsonObject recommendation = new JsonObject();
                        recommendation.addProperty("id", server.nextId());
                        recommendation.addProperty("vin_number", vin);
                        recommendation.addProperty("description", name);
                        recommendation.addProperty("mileage", car == null ? 0 : car.get("mileage").getAsLong());
                        recommendation.addProperty("days", 30);
                        recommendation.addProperty("state", "undone");
                        recommendation.addProperty("done", false);
                        recommendation.addProperty("creation_date", String.valueOf(System.currentTimeMillis() / 1000));
                        recommendation.addProperty("request_id", number);
                        customer.recommendations.add(recommendation);
                    }
                }
            }
            JsonObject line = new JsonObject();
            line.addProperty("id", server.nextId());
            line.addProperty("vin_number", vin);
            line.addProperty("mileage", car == null ? 0 : car.get("mileage").getAsLong());
            line.addProperty("date", str(reservation, "time_start").substring(0, 10));
            line.addProperty("number", number);
            line.addProperty("services_list", String.join("; ", names(reservation)));
            line.addProperty("recommendations", String.join("; ", advice));
            line.addProperty("services_sum", String.valueOf(sum));
            line.addProperty("products_sum", "0");
            customer.service_book.add(line);
            server.bonus.accrue(customer, number, str(line, "date"), sum);
        }
    }

    private void request(JsonObject body, JsonObject point) {
        required(str(body, "name"), "name", "Укажите имя");
        phone(str(body, "phone"));
        if (!point.has("latitude") || !point.has("longitude")) {
            throw fail(200, "Не удалось определить место");
        }
        requests.add(body);
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("\\d{10}")) {
            throw fail(200, "Введите номер телефона из 10 цифр");
        }
        return phone;
    }
}
