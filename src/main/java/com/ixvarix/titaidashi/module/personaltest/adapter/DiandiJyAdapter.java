package com.ixvarix.titaidashi.module.personaltest.adapter;

import com.ixvarix.titaidashi.module.diandi.adapter.DiandiAdapter;

/**
 * 报告中的点滴建议, 与点滴列表同样显示
 */
public class DiandiJyAdapter extends DiandiAdapter {
}
