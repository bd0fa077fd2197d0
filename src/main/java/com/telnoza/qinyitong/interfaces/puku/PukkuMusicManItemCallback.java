package com.telnoza.qinyitong.interfaces.puku;

import com.telnoza.qinyitong.model.puku.MusicianBean;

/**
 * Taps in the musicians grid: one musician, or a section's "more".
 */
public interface PukkuMusicManItemCallback {
    void onGridItemClickCallback(MusicianBean.SingleDataBean.DataBean item, int position);

    void onGridAddMoreClickCallback(MusicianBean.SingleDataBean item, int position);
}
