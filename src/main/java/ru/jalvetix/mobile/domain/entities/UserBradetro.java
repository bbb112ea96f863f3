package ru.jalvetix.mobile.domain.entities;

/**
 * Holds only the bradetro client id, with a plain getter and setter.
 */
public class UserBradetro {
    public String bradetro_client_id;

    public void setBradetro_client_id(String bradetro_client_id) {
        this.bradetro_client_id = bradetro_client_id;
    }

    public String getBradetro_client_id() {
        return bradetro_client_id;
    }
}
