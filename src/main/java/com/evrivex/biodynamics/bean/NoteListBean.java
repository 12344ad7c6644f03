package com.evrivex.biodynamics.bean;

/**
 * 添加品酒笔记的返回数据，调用方只看 status
 */
public class NoteListBean {
}
