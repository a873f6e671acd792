package com.lanlavel.dpsmart.bean;

/**
 * The organisation of a {@link PatrolvideoBean}; nothing reads its fields.
 */
public class PatrolOrgBean {
}
