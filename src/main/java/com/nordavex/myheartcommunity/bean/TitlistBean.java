package com.nordavex.myheartcommunity.bean;

import java.util.List;

/**
 * A page of the feed as the server sends it: the page count as a string and the page's topics.
 */
public class TitlistBean {
    private String pages;
    private List<ResultEntity> result;

    public String getPages() {
        return pages;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {
        private String tid;
        private String type;
        private String title;
        private List<String> imageUrl;

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }
    }
}
