package com.syvolin.tablistmanager.packets;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Header and footer of a tablist. The placeholders given to replace are kept and
 * filled in when the header and footer are read, so the template can be sent again
 * with fresh values.
 */
public class TablistTemplate {

    private final PlaceholderCallback placeholderCallback;
    private final Map<String, String> placeholders = new LinkedHashMap<>();
    private String header = "";
    private String footer = "";

    public TablistTemplate(PlaceholderCallback placeholderCallback) {
        this.placeholderCallback = placeholderCallback;
    }

    public String getHeader() {
        return fillPlaceholders(this.header);
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return fillPlaceholders(this.footer);
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public PlaceholderCallback getPlaceholderCallback() {
        return this.placeholderCallback;
    }

    public void replace(String placeholder, String value) {
        this.placeholders.put(placeholder, value);
    }

    private String fillPlaceholders(String text) {
        for (Map.Entry<String, String> placeholder : this.placeholders.entrySet())
            text = text.replace(placeholder.getKey(), placeholder.getValue());
        return text;
    }

}
