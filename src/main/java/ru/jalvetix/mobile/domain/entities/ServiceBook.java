/*
 * Maps one service-history record from JSON through Gson's @SerializedName keys and stores it in
 * Realm under the primary key id. Most getters return "" instead of null. getPartsProcessed
 * rewrites the raw parts text line by line with partArticlePattern and removes a leading code run
 * after each bullet. Equality and hashing depend only on id.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.regex.Pattern;

public class ServiceBook extends RealmObject {
    /**
     * Matches, at the start of a line, a bullet and a space followed by a run of ASCII letters,
     * digits, whitespace, hyphens or slashes. The run stops at the first character outside that
     * set, such as a Cyrillic letter or a comma.
     */
    public static final Pattern partArticlePattern = Pattern.compile("^\u2022 [a-zA-Z\\d\\s\\-\\/]+");
    /**
     * The Realm primary key, read from JSON key "id"; equals and hashCode use only this value.
     */
    @PrimaryKey
    @SerializedName("id")
    public long id;

    @SerializedName(value = "vin_number")
    public String vin_number;

    @SerializedName(value = "mileage")
    public long mileage;

    @SerializedName(value = "date")
    public String date;

    @SerializedName(value = "timestamp")
    public long timestamp;

    @SerializedName(value = "number")
    public String number;

    @SerializedName(value = "services_list")
    public String services_list;

    @SerializedName(value = "recommendations")
    public String recommendations;

    @SerializedName(value = "services_sum")
    public String services_sum;

    @SerializedName(value = "products_sum")
    public String products_sum;

    @SerializedName(value = "rating")
    public int rating;

    @SerializedName(value = "review")
    public boolean review;

    @SerializedName(value = "reviewSocial")
    public boolean reviewSocial;

    @SerializedName(value = "reviewSocialFb")
    public boolean reviewSocialFb;

    @SerializedName(value = "reviewText")
    public String reviewText;

    /**
     * A nested JSON object; getCurrency returns it as is, so it may be null.
     */
    @SerializedName(value = "currency")
    public Currency currency;

    @SerializedName(value = "parts")
    public String parts;

    /**
     * Gson and Realm both create instances through this no-argument constructor. The review flags
     * start false and stay false unless the JSON or a setter changes them.
     */
    public ServiceBook() {
        this.review = false;
        this.reviewSocial = false;
        this.reviewSocialFb = false;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVin_number() {
        return vin_number != null ? vin_number : "";
    }

    public void setVin_number(String vin_number) {
        this.vin_number = vin_number;
    }

    public long getMileage() {
        return mileage;
    }

    public void setMileage(long mileage) {
        this.mileage = mileage;
    }

    public String getDate() {
        return date != null ? date : "";
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNumber() {
        return number != null ? number : "";
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getServices_list() {
        return services_list != null ? services_list : "";
    }

    public void setServices_list(String services_list) {
        this.services_list = services_list;
    }

    public String getRecommendations() {
        return recommendations != null ? recommendations : "";
    }

    public void setRecommendations(String recommendations) {
        this.recommendations = recommendations;
    }

    public String getServices_sum() {
        return services_sum != null ? services_sum : "";
    }

    public void setServices_sum(String services_sum) {
        this.services_sum = services_sum;
    }

    public String getProducts_sum() {
        return products_sum != null ? products_sum : "";
    }

    public void setProducts_sum(String products_sum) {
        this.products_sum = products_sum;
    }

    /**
     * Returns the stored text unchanged; getPartsProcessed gives the version with the codes
     * removed.
     */
    public String getParts() {
        return parts != null ? parts : "";
    }

    /**
     * Example: "• 0451-103/316 Фильтр масляный" becomes "• Фильтр масляный", because the match
     * stops at the first Cyrillic letter. A line made only of ASCII letters, digits, spaces,
     * hyphens and slashes shrinks to just "• ".
     */
    public String getPartsProcessed() {
        if (parts == null) {
            return "";
        }

        // split drops trailing empty strings, so a final newline in parts is lost. An empty parts
        // string gives one empty line and an empty result.
        String[] partLines = parts.split("\\n");
        StringBuilder result = new StringBuilder();
        int partLinesCount = partLines.length;

        for (int i = 0; i < partLinesCount; i++) {
            String partLine = partLines[i];
            // The ^ anchor means only a bullet at the very start of the line is touched; lines
            // without one pass through unchanged.
            String partLinePrep = partArticlePattern.matcher(partLine).replaceFirst("\u2022 ");
            result.append(partLinePrep);

            // Adds the newline only between lines, so the result never ends with one.
            if (i < partLinesCount - 1) {
                result.append("\n");
            }
        }

        return result.toString();
    }

    public void setParts(String parts) {
        this.parts = parts;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public boolean isReview() {
        return review;
    }

    public void setReview(boolean review) {
        this.review = review;
    }

    public boolean isReviewSocial() {
        return reviewSocial;
    }

    public void setReviewSocial(boolean reviewSocial) {
        this.reviewSocial = reviewSocial;
    }

    public boolean isReviewSocialFb() {
        return reviewSocialFb;
    }

    public void setReviewSocialFb(boolean reviewSocialFb) {
        this.reviewSocialFb = reviewSocialFb;
    }

    public String getReviewText() {
        return reviewText != null ? reviewText : "";
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    /**
     * Compares only the id, so two records with the same id are equal whatever their other fields
     * hold.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ServiceBook)) {
            return false;
        }

        ServiceBook serviceBook = (ServiceBook) obj;
        return serviceBook.getId() == this.getId();
    }

    @Override
    public int hashCode() {
        int hashCodeMultiplier = 31;
        int hashCodeInitial = 17;
        int result = hashCodeInitial;
        // Casting to int keeps the low 32 bits of id. For id 3 the result is 31 * 17 + 3 = 530.
        // Ids 1 and 4294967297 get the same hash, but equals still tells them apart through the
        // full long.
        result = hashCodeMultiplier * result + (int) (this.getId());
        return result;
    }
}
