/*
 * Plain mutable holder for a card level record: every field is a public String with a matching
 * getter and setter, and no value is checked or converted.
 */
package ru.jalvetix.mobile.domain.entities;

public class BonusCardLevel {

    /**
     * Timestamps are kept as raw strings; no parsing or time zone handling happens here.
     */
    public String created_at;
    public String description;
    /**
     * The two fit_id fields are separate strings, and nothing here derives one from the other.
     */
    public String fit_id_genitive;
    public String fit_id_nominative;
    public String id;
    public String level_identifier;
    public String manzana_id;
    /**
     * Kept as a String like the rest, so a caller that needs a number must parse it and handle
     * null.
     */
    public String min_value;
    public String next_level_text;
    public String updated_at;

    /**
     * The explicit no-argument constructor leaves every field null until a setter or a reflective
     * mapper fills it.
     */
    public BonusCardLevel() {
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getFit_id_genitive() {
        return fit_id_genitive;
    }

    public String getFit_id_nominative() {
        return fit_id_nominative;
    }

    public String getId() {
        return id;
    }

    public String getLevel_identifier() {
        return level_identifier;
    }

    public String getManzana_id() {
        return manzana_id;
    }

    public String getMin_value() {
        return min_value;
    }

    public String getNext_level_text() {
        return next_level_text;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFit_id_genitive(String fit_id_genitive) {
        this.fit_id_genitive = fit_id_genitive;
    }

    public void setFit_id_nominative(String fit_id_nominative) {
        this.fit_id_nominative = fit_id_nominative;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel_identifier(String level_identifier) {
        this.level_identifier = level_identifier;
    }

    public void setManzana_id(String manzana_id) {
        this.manzana_id = manzana_id;
    }

    public void setMin_value(String min_value) {
        this.min_value = min_value;
    }

    public void setNext_level_text(String next_level_text) {
        this.next_level_text = next_level_text;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
