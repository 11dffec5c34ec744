package com.bravovio.app.ziranliaofa.store.ad;

/**
 * 推荐文章：与热点文章同样的字段
 */
public class TuiJianAritical extends ReDianAritical {

}
