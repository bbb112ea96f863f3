/*
 * Holds a single image url string in a public field.
 */
package ru.jalvetix.mobile.domain.remote;

public class MainImageData {

    public String url;
}
