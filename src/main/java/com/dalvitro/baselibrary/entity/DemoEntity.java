package com.dalvitro.baselibrary.entity;

/**
 * The answer type of HttpDataSource's demo calls; no caller reads a field of it.
 */
public class DemoEntity {
}
