package com.torlania.cascade.model;

/**
 * 市（tb_city 里 parent_id 为省的 region_id 的一行）
 */
public class City extends Province {
}
