/*
 * Empty subclass; all its behaviour comes unchanged from EntryActivity.
 */
package com.evrivex.biodynamics.wxapi;

public class WXEntryActivity extends EntryActivity {}
