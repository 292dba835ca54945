package com.nordavex.myheartcommunity.bean;

import java.util.List;

/**
 * A page of home topics for HomeListAdapter5, whose entries are those of TitlistBean3.
 */
public class TitlistBean5 {
    private String pages;
    private List<ResultEntity> result;

    public static class ResultEntity extends TitlistBean3.ResultEntity {
    }
}
