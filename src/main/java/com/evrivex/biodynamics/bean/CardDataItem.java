/*
 * Plain holder of a user name, an image path and two counts.
 */
package com.evrivex.biodynamics.bean;

public class CardDataItem {

    public String userName;
    public String imagePath;
    public int likeNum;
    public int imageNum;
}
