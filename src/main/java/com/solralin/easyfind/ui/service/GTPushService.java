/*
 * Declares an empty class with no fields or methods.
 */
package com.solralin.easyfind.ui.service;

public class GTPushService {
}
