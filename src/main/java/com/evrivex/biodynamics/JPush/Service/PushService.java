/*
 * Extends the JPush common service without overriding anything, so all of its behavior is
 * inherited.
 */
package com.evrivex.biodynamics.JPush.Service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
