/*
 * Binds each vote option to a row with its name, a percent label and a progress bar. The vote_user
 * field is read at every bind: when it is null or empty each row shows 0% and an empty bar;
 * otherwise each row shows choice_num as its percent, the option whose name equals vote_user is
 * drawn as primary progress and the rest as secondary progress.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.circle.ArticleInfoRep;

public class ArticleInfoVoteAdapter extends BaseQuickAdapter<ArticleInfoRep.DataBean.VoteListsBean, BaseViewHolder> {
    /**
     * Compared by string equality with option names, so options that share a name are all drawn as
     * primary.
     */
    private String vote_user;

    public ArticleInfoVoteAdapter() {
        super(R.layout.item_article_info_vote);
    }

    public String getVote_user() {
        return vote_user;
    }

    public void setVote_user(String vote_user) {
        this.vote_user = vote_user;
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleInfoRep.DataBean.VoteListsBean item) {
        ProgressBar pr_vote = helper.getView(R.id.pr_article_vote);
        helper.setText(R.id.tv_article_vote, item.getName());
        if (vote_user == null || vote_user.isEmpty()) {
            helper.setText(R.id.tv_article_percent, "0%");
            pr_vote.setProgress(0);
        } else {
            helper.setText(R.id.tv_article_percent, item.getChoice_num() + "%");
            // Example: with vote_user "A", option "A" at 40 gets progress 40 and secondary 0,
            // while option "B" at 60 gets progress 0 and secondary 60; both labels read their own
            // number with a percent sign.
            if (vote_user.equals(item.getName())) {
                pr_vote.setProgress(item.getChoice_num());
                pr_vote.setSecondaryProgress(0);
            } else {
                pr_vote.setProgress(0);
                pr_vote.setSecondaryProgress(item.getChoice_num());
            }
        }

    }
}
