/*
 * Has no fields or methods, so it carries no data of its own.
 */
package com.lanlavel.dpsmart.entity;

public class CreateByBean {
}
