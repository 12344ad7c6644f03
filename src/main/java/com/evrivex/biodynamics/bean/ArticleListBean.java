/*
 * Gson target for an article list reply that adds calendarlists, activities and winerypic to
 * StatusBean's fields, with accessors only for activities.
 */
package com.evrivex.biodynamics.bean;

import com.evrivex.biodynamics.https.httpbean.StatusBean;

import java.util.List;

/**
 * 文章列表
 */

public class ArticleListBean extends StatusBean {
private MainActBean calendarlists;

    public List<ArticleListModel> getActivities() {
        return activities;
    }

    public void setActivities(List<ArticleListModel> activities) {
        this.activities = activities;
    }

    private List<ArticleListModel>activities;

    private List<ArticleListModel> winerypic;


}
