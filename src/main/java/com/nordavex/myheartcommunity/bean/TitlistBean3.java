package com.nordavex.myheartcommunity.bean;

import java.util.List;

/**
 * A page of home topics for HomeListAdapter3: the page count and topics with their view counts.
 */
public class TitlistBean3 {
    private String pages;
    private List<ResultEntity> result;

    public static class ResultEntity extends TitlistBean.ResultEntity {
        private String watchnumber;

        public String getWatchnumber() {
            return watchnumber;
        }
    }
}
