/*
 * Subclasses the push SDK's PushService and adds no members of its own.
 */
package com.solralin.easyfind.ui.service;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

}
