package com.torlania.cascade.model;

/**
 * 区县（tb_city 里 parent_id 为市的 region_id 的一行）
 */
public class County extends Province {
}
