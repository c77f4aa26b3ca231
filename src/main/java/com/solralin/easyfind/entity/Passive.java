/*
 * An empty type with no fields or methods.
 */
package com.solralin.easyfind.entity;

public class Passive {
}
