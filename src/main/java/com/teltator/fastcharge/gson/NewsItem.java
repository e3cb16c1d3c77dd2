/*
 * Gson fills these private fields by reflection from JSON keys of the same names, so the field
 * names must stay as they are; the classes expose getters only.
 */
package com.teltator.fastcharge.gson;

import java.util.List;

/**
 * The news timeline reply as Gson reads it: {"items":[{"item_id", "list_style", "title",
 * "source", "web_url", "images":[{"url"}]}]}. list_style is "right_picture", "text",
 * "three_picture" or "large_picture".
 */
public class NewsItem {

    /**
     * Stays null when the reply has no items key.
     */
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    /**
     * Static nested classes, so Gson can build them without an outer NewsItem.
     */
    public static class Items {
        private String item_id;
        private String list_style;
        private String title;
        private String source;
        private String web_url;
        /**
         * Stays null when the item has no images key.
         */
        private List<Image> images;

        public String getItem_id() {
            return item_id;
        }

        public String getList_style() {
            return list_style;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getWeb_url() {
            return web_url;
        }

        public List<Image> getImages() {
            return images;
        }
    }

    public static class Image {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
