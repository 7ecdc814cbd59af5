/*
 * Fills five text views from one name's data when the activity is created. The character block
 * takes each Ziyi entry and adds the 笔画 and 五行 entries at the same index in info. The detail block
 * builds four grids through grid(), then appends 总格 and the 三才 list joined by spaces. Nothing is
 * updated after onCreate.
 */
package com.velmefen.quanming;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velmefen.quanming.model.NameModel;

/**
 * Shows one name, handed in as a NameModel.Fullnamearr inside the Bundle extra "NAME" under the
 * key "NAME": each character, the score and the five grids.
 */
public class NameDetialActivity extends ActionBaseActivity {
    private TextView tvName;
    private TextView tvScore;
    private TextView tvScoreDesc;
    private TextView tvContent;
    private TextView tvDetial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namedetial);
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("名字详情");
        Bundle bundle = getIntent().getBundleExtra("NAME");
        // Precondition: the sender puts the Serializable under "NAME" inside a Bundle, itself
        // under "NAME"; if the extra is missing, bundle is null and this line throws.
        NameModel.Fullnamearr name = (NameModel.Fullnamearr) bundle.getSerializable("NAME");
        NameModel.Info info = name.getInfo();
        tvName = findViewById(R.id.tv_name);
        tvScore = findViewById(R.id.tv_fennum);
        tvScoreDesc = findViewById(R.id.tv_des1);
        tvContent = findViewById(R.id.tv_content);
        tvDetial = findViewById(R.id.tv_detial);

        tvName.setText(TextUtils.join("", name.name));
        tvScore.setText("评分：" + name.getScore());
        tvScoreDesc.setText(info.getScoreDesc());

        StringBuilder content = new StringBuilder();
        // The loop follows ziyi. getNameBH and getNamewuxinghz need at least as many entries,
        // because index i pairs each character with its stroke count and element.
        for (int i = 0; i < name.ziyi.size(); i++) {
            NameModel.Ziyi ziyi = name.ziyi.get(i);
            content.append(ziyi.word).append("  ").append(ziyi.pinyin)
                    .append("\n繁体：").append(ziyi.oldword)
                    .append("  笔画：").append(info.getNameBH().get(i))
                    .append("  五行：").append(info.getNamewuxinghz().get(i))
                    .append("\n字义：").append(ziyi.explanation).append("\n\n");
        }
        // trim removes the two trailing newlines that the last entry adds.
        tvContent.setText(content.toString().trim());

        tvDetial.setText(grid("天格", info.getNamesky(), info.getNameskywh(), info.getNameskyjx(), info.getNameskysl(), info.getNameskysldesc())
                + grid("地格", info.getNameearth(), info.getNameearthwh(), info.getNameearthjx(), info.getNameearthsl(), info.getNameearthsldesc())
                + grid("人格", info.getNamepeople(), info.getNamepeoplewh(), info.getNamepeoplejx(), info.getNamepeoplesl(), info.getNamepeoplesldesc())
                + grid("外格", info.getNameout(), info.getNameoutwh(), info.getNameoutjx(), info.getNameoutsl(), info.getNameoutsldesc())
                + "总格：" + info.getTotal() + "（" + info.getTotalwh() + "）" + info.getTotaljx()
                + "\n\n三才：" + TextUtils.join(" ", info.getScarr()));
    }

    /**
     * Formats one grid as two lines followed by a blank line. For example, title 天格 with number 12
     * gives 天格：12（wuxing）jx, then sl：desc on the next line.
     */
    private String grid(String title, int number, String wuxing, String jx, String sl, String desc) {
        return title + "：" + number + "（" + wuxing + "）" + jx + "\n" + sl + "：" + desc + "\n\n";
    }
}
