package com.nordavex.myheartcommunity.bean;

import java.util.List;

/**
 * A page of home topics for HomeListAdapter5: the page count and topics with their view counts.
 */
public class TitlistBean5 {
    private String pages;
    private List<ResultEntity> result;

    public static class ResultEntity {
        private String type;
        private String title;
        private List<String> imageUrl;
        private String watchnumber;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public String getWatchnumber() {
            return watchnumber;
        }
    }
}
