/*
 * Builds the JSON strings used as event parameters, mostly for the order flow, plus a few
 * single-field events such as phone, VIN, screen, map location and evacuator category. Each order
 * method wraps its arguments in a parameters object, nests that in a value object, and serializes
 * it with one shared Gson. The JSON keys and nesting therefore come from those classes, not from
 * this one. The methods keep no state and differ only in which value and parameter classes they
 * pair.
 */
package ru.jalvetix.mobile.analytics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ru.jalvetix.mobile.analytics.parameters.OrderInitValueCategoryParameters;
import ru.jalvetix.mobile.analytics.parameters.OrderInitValueCategoryServiceParameters;
import ru.jalvetix.mobile.analytics.parameters.OrderInitValueParameters;
import ru.jalvetix.mobile.analytics.parameters.OrderInitValueQuadrupleParameters;
import ru.jalvetix.mobile.analytics.parameters.OrderInitValueQudrupleParametersScreen;
import ru.jalvetix.mobile.analytics.parameters.OrderInitValueSingleParameters;
import ru.jalvetix.mobile.analytics.parameters.OrderInitValueTripleParameters;
import ru.jalvetix.mobile.analytics.values.EnterMapValue;
import ru.jalvetix.mobile.analytics.values.EnterPhoneValue;
import ru.jalvetix.mobile.analytics.values.EnterScreenValue;
import ru.jalvetix.mobile.analytics.values.EnterVinValue;
import ru.jalvetix.mobile.analytics.values.EvacuatorCategoryValue;
import ru.jalvetix.mobile.analytics.values.OrderInitCategoryServiceValue;
import ru.jalvetix.mobile.analytics.values.OrderInitCategoryValue;
import ru.jalvetix.mobile.analytics.values.OrderInitQuadrupleValue;
import ru.jalvetix.mobile.analytics.values.OrderInitQudrupleValueScreen;
import ru.jalvetix.mobile.analytics.values.OrderInitSingleValue;
import ru.jalvetix.mobile.analytics.values.OrderInitTripleValue;
import ru.jalvetix.mobile.analytics.values.OrderInitValue;

public class OrderInitHelper {
    public static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static String getEventValue(String editorOption, String option) {
        OrderInitValue orderInitValue = new OrderInitValue(new OrderInitValueParameters(editorOption, option));
        return gson.toJson(orderInitValue);
    }

    // Category is left empty here
    public static String getEventValueWithCategory(String editorOption, String option) {
        // This Gson drops the null third argument from the output rather than writing it as null.
        OrderInitCategoryValue orderInitCategoryValue = new OrderInitCategoryValue(new OrderInitValueCategoryParameters(editorOption, option, null));
        return gson.toJson(orderInitCategoryValue);
    }

    /**
     * Same shape as the two-argument form, with the category filled in.
     */
    public static String getEventValueWithCategory(String editorOption, String option, String category) {
        OrderInitCategoryValue orderInitCategoryValue = new OrderInitCategoryValue(new OrderInitValueCategoryParameters(editorOption, option, category));
        return gson.toJson(orderInitCategoryValue);
    }

    public static String getEventValueWithServiceCategory(String editorOption, String category, String service) {
        OrderInitCategoryServiceValue orderInitCategoryServiceValue = new OrderInitCategoryServiceValue(new OrderInitValueCategoryServiceParameters(editorOption, category, service));
        return gson.toJson(orderInitCategoryServiceValue);
    }

    /**
     * Four-value form. The screen variant below uses different value and parameter classes, so the
     * two may produce different JSON for the same arguments.
     */
    public static String getEventOrderQuadrupleParam(String editorOption, String category, String service, String signParam) {
        OrderInitQuadrupleValue orderInitCategoryServiceValue = new OrderInitQuadrupleValue(new OrderInitValueQuadrupleParameters(editorOption, category, service, signParam));
        return gson.toJson(orderInitCategoryServiceValue);
    }

    public static String getEventOrderQuadrupleParamScreen(String editorOption, String category, String service, String signParam) {
        OrderInitQudrupleValueScreen orderInitQudrupleValueScreen = new OrderInitQudrupleValueScreen(new OrderInitValueQudrupleParametersScreen(editorOption, category, service, signParam));
        return gson.toJson(orderInitQudrupleValueScreen);
    }

    public static String getEventOrderTripleParam(String editorOption, String category, String service) {
        OrderInitTripleValue orderInitTripleValue = new OrderInitTripleValue(new OrderInitValueTripleParameters(editorOption, category, service));
        return gson.toJson(orderInitTripleValue);
    }

    public static String getEventOrderSingleParam(String editorOption) {
        OrderInitSingleValue orderInitTripleValue = new OrderInitSingleValue(new OrderInitValueSingleParameters(editorOption));
        return gson.toJson(orderInitTripleValue);
    }

    /**
     * These single-field helpers serialize a value object directly, with no separate parameters
     * object in between.
     */
    public static String getEventPhone(String phone) {
        return gson.toJson(new EnterPhoneValue(phone));
    }

    public static String getEventVin(String vin) {
        return gson.toJson(new EnterVinValue(vin));
    }

    public static String getEventScreen(String screen) {
        return gson.toJson(new EnterScreenValue(screen));
    }
    public static String getEventMap(String location) {
        return gson.toJson(new EnterMapValue(location));
    }
    public static String getEventEvacuatorCategory(String category) {
        return gson.toJson(new EvacuatorCategoryValue(category));
    }
}
