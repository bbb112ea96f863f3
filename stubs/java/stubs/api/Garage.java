package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.api.Accounts.Customer;

import static stubs.api.ApiServer.arr;
import static stubs.api.ApiServer.fail;
import static stubs.api.ApiServer.obj;
import static stubs.api.ApiServer.str;

/**
 * Stand-in for the backend's garage: cars (by phone and VIN, with a mileage estimate), car marks
 * and models, reminders, mileage maintenance, recommendations, the service book, reviews and
 * uploaded photos.
 */
class Garage {

    private static final long DAY_MS = 24L * 3600 * 1000;

    final ApiServer server;
    final JsonArray marks;
    final JsonObject services;
    final Map<Long, byte[]> images = new HashMap<>();
    /**
     * Mileage readings per car id: {time ms, mileage}.
     */
    final Map<Long, List<long[]>> readings = new HashMap<>();

    Garage(ApiServer server) throws IOException {
        this.server = server;
        marks = server.json("car_marks.json").getAsJsonArray();
        services = server.json("services.json").getAsJsonObject();

        server.route("GET api/car_marks", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement mark : marks) {
                JsonObject item = mark.getAsJsonObject().deepCopy();
                item.remove("models");
                list.add(item);
            }
            return list;
        });
        server.route("GET api/car_marks/{id}/models", c -> arr(Accounts.find(marks, "id", c.var("id"), "Марка не найдена"), "models"));
        server.route("GET api/cars/by_phone", c -> {
            Customer customer = server.accounts.customer(c.token());
            if (!customer.phone.equals(c.q("phone"))) {
                throw fail(403, "Номер телефона не совпадает с номером входа");
            }
            return userWithCars(customer, customer.cars);
        });
        server.route("POST api/cars", c -> {
            Customer customer = server.accounts.owner(c.token());
            JsonObject owner = obj(c.body, "owner");
            customer.name = owner.has("name") ? str(owner, "name") : customer.name;
            customer.birthday = owner.has("birthday") ? str(owner, "birthday") : customer.birthday;
            List<String> vins = new ArrayList<>();
            for (JsonElement car : arr(c.body, "cars")) {
                vins.add(vin(car.getAsJsonObject()));
            }
            if (vins.isEmpty()) {
                throw fail(200, "Добавьте автомобиль");
            }
            if (c.body.has("destroy_old_cars") && c.body.get("destroy_old_cars").getAsBoolean()) {
                for (JsonObject car : customer.cars) {
                    car.addProperty("active", vins.contains(str(car, "vin_number")));
                }
            }
            List<JsonObject> saved = new ArrayList<>();
            for (JsonElement sent : arr(c.body, "cars")) {
                JsonObject car = carByVin(customer, vin(sent.getAsJsonObject()));
                if (car == null) {
                    car = new JsonObject();
                    car.addProperty("id", server.nextId());
                    customer.cars.add(car);
                }
                saved.add(save(car, sent.getAsJsonObject()));
                car.addProperty("active", true);
            }
            return userWithCars(customer, saved);
        });
        server.route("PUT api/cars/{id}", c -> {
            Customer customer = server.accounts.customer(c.token());
            for (JsonObject car : customer.cars) {
                if (str(car, "id").equals(c.var("id"))) {
                    return view(save(car, obj(c.body, "car")));
                }
            }
            throw fail(404, "Автомобиль не найден");
        });
        server.route("GET api/cars/by_vin", c -> {
            server.accounts.owner(c.token());
            String vin = c.q("vin_number");
            for (Customer customer : server.accounts.customers.values()) {
                JsonObject car = carByVin(customer, vin);
                if (car != null) {
                    JsonObject found = view(car);
                    found.remove("id");
                    return found;
                }
            }
            throw fail(200, "Автомобиль с таким VIN не найден");
        });
        server.route("DELETE api/cars/{id}", c -> {
            Customer customer = server.accounts.customer(c.token());
            if (!customer.cars.removeIf(car -> str(car, "id").equals(c.var("id")))) {
                throw fail(404, "Автомобиль не найден");
            }
            return new JsonObject();
        });

        server.route("GET api/alarms", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject alarm : server.accounts.owner(c.token()).alarms) {
                if (c.qs("vin_numbers[]").contains(str(alarm, "vin_number"))) {
                    list.add(alarm);
                }
            }
            return list;
        });
        server.route("POST api/alarms", c -> {
            Customer customer = server.accounts.customer(c.token());
            JsonObject alarm = obj(c.body, "alarm").deepCopy();
            long mileage = alarm.has("mileage") ? alarm.get("mileage").getAsLong() : 0;
            if (str(alarm, "date") == null && mileage == 0) {
                throw fail(200, "Укажите дату или пробег");
            }
            long old = alarm.has("old_alarm_id") ? alarm.get("old_alarm_id").getAsLong() : 0;
            if (old != 0 && removeAlarm(customer, old) == null) {
                throw fail(404, "Напоминание не найдено");
            }
            long id = server.nextId();
            alarm.addProperty("alarm_id", id);
            alarm.addProperty("id", id);
            alarm.addProperty("old_alarm_id", 0);
            alarm.addProperty("time_notifications", str(alarm, "date") != null ? "t" + id : null);
            alarm.addProperty("mileage_notifications", mileage != 0 ? "m" + id : null);
            customer.alarms.add(alarm);
            return alarm;
        });
        server.route("POST api/alarms/destroy", c -> {
            JsonObject alarm = removeAlarm(server.accounts.customer(c.token()), obj(c.body, "alarm").get("old_alarm_id").getAsLong());
            if (alarm == null) {
                throw fail(404, "Напоминание не найдено");
            }
            return alarm;
        });
        server.route("GET api/mileage_alarms", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject car : server.accounts.owner(c.token()).cars) {
                if (c.qs("vin_numbers[]").contains(str(car, "vin_number"))) {
                    list.add(mileageAlarms(view(car)));
                }
            }
            return list;
        });

        server.route("GET api/recommendations", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject recommendation : server.accounts.customer(c.token()).recommendations) {
                if (c.qs("vin_numbers[]").contains(str(recommendation, "vin_number")) && !isDone(recommendation)) {
                    list.add(recommendation);
                }
            }
            return list;
        });
        server.route("GET api/recommendations/by_vin", c -> {
            Customer customer = server.accounts.customer(c.token());
            server.booking.completeVisits(customer);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject recommendation : customer.recommendations) {
                if (str(recommendation, "vin_number").equals(c.q("vin_number"))
                        && isDone(recommendation) == Boolean.parseBoolean(c.q("done"))) {
                    list.add(recommendation);
                }
            }
            return list;
        });
        server.route("POST api/recommendations/complete", c -> {
            Customer customer = server.accounts.customer(c.token());
            JsonArray ids = arr(c.body, "recommendation_ids");
            if (ids.size() == 0) {
                throw fail(200, "Отметьте рекомендации");
            }
            boolean request = c.body.has("send_request") && c.body.get("send_request").getAsBoolean();
            List<String> vins = new ArrayList<>();
            for (JsonObject recommendation : customer.recommendations) {
                if (ids.contains(recommendation.get("id"))) {
                    vins.add(str(recommendation, "vin_number"));
                    recommendation.addProperty("state", request ? "waiting" : "done");
                    recommendation.addProperty("done", !request);
                    recommendation.addProperty("done_at", request ? null : ApiServer.day(new Date()));
                }
            }
            if (vins.isEmpty()) {
                throw fail(404, "Рекомендации не найдены");
            }
            List<JsonObject> left = new ArrayList<>();
            for (JsonObject recommendation : customer.recommendations) {
                if (vins.contains(str(recommendation, "vin_number")) && !isDone(recommendation)) {
                    left.add(recommendation);
                }
            }
            return left;
        });
        server.route("POST api/service_book_lines", c -> {
            Customer customer = server.accounts.customer(c.token());
            server.booking.completeVisits(customer);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : arr(c.body, "vin_numbers")) {
                String lastDate = str(element.getAsJsonObject(), "last_date");
                for (JsonObject line : customer.service_book) {
                    if (str(line, "vin_number").equals(str(element.getAsJsonObject(), "vin_number"))
                            && (lastDate == null || str(line, "date").compareTo(lastDate) > 0)) {
                        line.addProperty("timestamp", ApiServer.parseDay(str(line, "date")).getTime() / 1000);
                        line.add("currency", server.booking.currency(server.accounts.session(c.token()).cityId));
                        JsonObject sent = line.deepCopy();
                        sent.addProperty("date", str(line, "date") + "T00:00:00");
                        list.add(sent);
                    }
                }
            }
            return list;
        });
        server.route("POST api/reviews", c -> {
            Customer customer = server.accounts.customer(c.token());
            JsonObject review = obj(c.body, "review");
            for (JsonElement image : arr(review, "images")) {
                image(image.getAsLong());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", server.nextId());
            if ("service_book".equals(str(review, "review_type"))) {
                int rating = review.has("rating") ? review.get("rating").getAsInt() : 0;
                if (rating < 1 || rating > 5) {
                    throw fail(200, "Поставьте оценку от 1 до 5");
                }
                JsonObject line = null;
                for (JsonObject l : customer.service_book) {
                    line = str(l, "id").equals(str(review, "service_book_line_id")) ? l : line;
                }
                if (line == null) {
                    throw fail(404, "Заказ-наряд не найден");
                }
                line.addProperty("rating", rating);
                line.addProperty("review", true);
                line.addProperty("reviewText", str(review, "text"));
            } else if (str(review, "text") == null || str(review, "text").trim().isEmpty()) {
                throw fail(200, "Напишите текст обращения");
            }
            answer.addProperty("message", "Спасибо! Ваш отзыв отправлен");
            return answer;
        });
        server.route("POST api/images", c -> {
            server.accounts.owner(c.token());
            byte[] bytes = part(c, "image[image]");
            long id = server.nextId();
            images.put(id, bytes);
            return image(id);
        });
        server.route("GET images/{file}", c -> {
            byte[] bytes = images.get(Long.parseLong(c.var("file").replace(".jpg", "")));
            if (bytes == null) {
                throw fail(404, "Фото не найдено");
            }
            return new ApiServer.Raw(200, "image/jpeg", bytes, null);
        });
    }

    /**
     * The uploaded photo as Images; an unknown id fails.
     */
    JsonObject image(long id) {
        if (!images.containsKey(id)) {
            throw fail(200, "Фото не найдено, загрузите его ещё раз");
        }
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        for (String key : new String[]{"image", "thumb", "medium"}) {
            image.addProperty(key, server.base + "images/" + id + ".jpg");
        }
        return image;
    }

    JsonObject carByVin(Customer customer, String vin) {
        for (JsonObject car : customer.cars) {
            if (str(car, "vin_number").equalsIgnoreCase(vin)) {
                return car;
            }
        }
        return null;
    }

    /**
     * Writes the sent fields over the stored car, records a new mileage reading and fills the
     * mark and model names from their ids.
     */
    private JsonObject save(JsonObject car, JsonObject sent) {
        long id = car.get("id").getAsLong();
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("old_car_info")) {
                car.add(field.getKey(), field.getValue());
            }
        }
        if (sent.has("calculated_mileage") && !sent.get("calculated_mileage").isJsonNull()) {
            car.add("mileage", sent.get("calculated_mileage"));
        }
        car.addProperty("id", id);
        if (car.has("image_id") && !car.get("image_id").isJsonNull() && car.get("image_id").getAsLong() != 0) {
            car.addProperty("image", str(image(car.get("image_id").getAsLong()), "medium"));
        }
        JsonObject mark = null;
        for (JsonElement m : marks) {
            mark = str(m.getAsJsonObject(), "id").equals(str(car, "car_mark_id")) ? m.getAsJsonObject() : mark;
        }
        if (mark != null) {
            car.addProperty("car_mark_name", str(mark, "name"));
            for (JsonElement model : arr(mark, "models")) {
                if (str(model.getAsJsonObject(), "id").equals(str(car, "car_model_id"))) {
                    car.addProperty("car_model_name", str(model.getAsJsonObject(), "name"));
                }
            }
        }
        long mileage = car.has("mileage") && !car.get("mileage").isJsonNull() ? car.get("mileage").getAsLong() : 0;
        List<long[]> list = readings.computeIfAbsent(id, k -> new ArrayList<>());
        if (list.isEmpty() || list.get(list.size() - 1)[1] != mileage) {
            list.add(new long[]{System.currentTimeMillis(), mileage});
        }
        return car;
    }

    /**
     * The car as sent to the client, with the average daily mileage from its readings (without two
     * readings a day apart: its mileage over the days since the start of its year) and the mileage
     * estimated for today.
     */
    JsonObject view(JsonObject car) {
        JsonObject view = car.deepCopy();
        long mileage = car.has("mileage") && !car.get("mileage").isJsonNull() ? car.get("mileage").getAsLong() : 0;
        List<long[]> list = readings.getOrDefault(car.get("id").getAsLong(), new ArrayList<>());
        long perDay = 0;
        if (list.size() > 1) {
            long[] first = list.get(0);
            long[] last = list.get(list.size() - 1);
            long days = (last[0] - first[0]) / DAY_MS;
            perDay = days > 0 ? (last[1] - first[1]) / days : 0;
        }
        String year = str(car, "year");
        if (perDay <= 0 && year != null && year.matches("\\d{4}")) {
            long days = ChronoUnit.DAYS.between(LocalDate.of(Integer.parseInt(year), 1, 1), LocalDate.now());
            perDay = days > 0 ? mileage / days : 0;
        }
        long since = list.isEmpty() ? 0 : (System.currentTimeMillis() - list.get(list.size() - 1)[0]) / DAY_MS;
        view.addProperty("avg_day_mileage", perDay);
        view.addProperty("calculated_mileage", mileage + perDay * since);
        return view;
    }

    private JsonObject userWithCars(Customer customer, List<JsonObject> cars) {
        JsonObject answer = server.accounts.owner(customer);
        JsonArray list = new JsonArray();
        for (JsonObject car : cars) {
            list.add(view(car));
        }
        answer.add("cars", list);
        return answer;
    }

    /**
     * The next due point of every maintenance rule for the car's estimated mileage.
     */
    private JsonObject mileageAlarms(JsonObject car) {
        long current = car.get("calculated_mileage").getAsLong();
        long perDay = car.get("avg_day_mileage").getAsLong();
        JsonArray alarms = new JsonArray();
        for (JsonElement element : arr(services, "maintenance")) {
            JsonObject rule = element.getAsJsonObject();
            long every = rule.get("every").getAsLong();
            long due = (current / every + 1) * every;
            JsonObject alarm = new JsonObject();
            alarm.addProperty("id", str(car, "vin_number") + "-" + str(rule, "id") + "-" + due);
            alarm.addProperty("vin_number", str(car, "vin_number"));
            alarm.addProperty("name", str(rule, "name"));
            alarm.addProperty("mileage", due);
            alarm.addProperty("desired_mileage", due);
            alarm.addProperty("visible", true);
            if (perDay > 0) {
                alarm.addProperty("date", ApiServer.day(new Date(System.currentTimeMillis() + (due - current) / perDay * DAY_MS)));
            }
            JsonArray works = new JsonArray();
            for (JsonElement serviceId : arr(rule, "services")) {
                JsonObject service = server.booking.service(serviceId.getAsString());
                JsonObject work = new JsonObject();
                JsonObject techService = new JsonObject();
                work.addProperty("id", works.size() + 1);
                work.addProperty("fit_auto_service_id", serviceId.getAsString());
                work.addProperty("body_type", str(car, "body_type"));
                techService.addProperty("id", works.size() + 1);
                techService.addProperty("fit_auto_id", serviceId.getAsString());
                techService.addProperty("name", str(service, "name"));
                techService.addProperty("description", str(service, "description"));
                work.add("service", techService);
                works.add(work);
            }
            alarm.add("technical_inspection_service_services", works);
            alarms.add(alarm);
        }
        JsonObject data = new JsonObject();
        data.addProperty("vin_number", str(car, "vin_number"));
        data.addProperty("current_mileage", current);
        data.add("alarms", alarms);
        return data;
    }

    private static JsonObject removeAlarm(Customer customer, long alarmId) {
        for (JsonObject alarm : customer.alarms) {
            if (alarm.get("alarm_id").getAsLong() == alarmId) {
                customer.alarms.remove(alarm);
                return alarm;
            }
        }
        return null;
    }

    private static boolean isDone(JsonObject recommendation) {
        return recommendation.has("done") && recommendation.get("done").getAsBoolean();
    }

    private static String vin(JsonObject car) {
        String vin = str(car, "vin_number");
        if (vin == null || !vin.matches("[A-HJ-NPR-Za-hj-npr-z0-9]{17}")) {
            throw fail(200, "VIN должен состоять из 17 латинских букв и цифр");
        }
        return vin;
    }

    /**
     * The bytes of one part of a multipart/form-data body.
     */
    private static byte[] part(ApiServer.Call c, String name) {
        String type = c.contentType == null ? "" : c.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw fail(400, "Ожидается multipart/form-data");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"" + name + "\"")) {
                String content = part.substring(headersEnd + 4, part.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        throw fail(200, "Фото не передано");
    }
}
