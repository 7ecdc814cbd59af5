/*
 * Shows a list of generated names in an Android list view, with one extra footer row after the
 * last name. Each name row is inflated once, its sub-views are kept in a holder stored as the
 * view's tag, and later binds reuse the holder. Tapping a row's detail view starts
 * NameDetialActivity with that name in the Intent. Tapping the save icon flips the name's isSave
 * flag, stores or deletes it through Tools, and redraws the list so the icon matches the flag.
 */
package com.velmefen.quanming.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmefen.quanming.NameDetialActivity;
import com.velmefen.quanming.R;
import com.velmefen.quanming.Tools;
import com.velmefen.quanming.model.NameModel;

import java.util.List;

public class NameAdapter extends BaseAdapter {

    /**
     * Used both to inflate layouts and to start the detail activity and reach storage in Tools.
     */
    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes to it show up after the next
     * notifyDataSetChanged.
     */
    private List<NameModel.Fullnamearr> names;
    /**
     * View type ids must run from 0 to getViewTypeCount() - 1; TYPE_1 is a name row and TYPE_2 is
     * the footer row.
     */
    private int TYPE_1 = 0;
    private int TYPE_2 = 1;
    public NameAdapter(Context context, List<NameModel.Fullnamearr> names) {
        mContext = context;
        this.names = names;
    }

    /**
     * Must equal the number of distinct values getItemViewType can return (0 and 1), so that
     * recycled views are only handed back to rows of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    ;

    /**
     * One more than the list size for the footer; for example, 5 names give 6 rows, and position 5
     * is the footer.
     */
    @Override
    public int getCount() {
        return names.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The footer position has no model object behind it, so null is returned for it.
        if (position == names.size()) {
            return null;
        }
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the last position, equal to names.size(), is the footer; every smaller position is a
     * name row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == names.size()) {
            return TYPE_2;
        } else {
            return TYPE_1;
        }
    }

    /**
     * Builds or reuses the row view, then fills it only for name rows; the footer keeps its
     * inflated layout unchanged.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        int type = getItemViewType(position);
        // A null convertView means nothing can be recycled, so the layout for this row type is
        // inflated and its holder is stored as the tag.
        if (convertView == null) {
            if (type == TYPE_1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.name_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tvName1 = convertView.findViewById(R.id.tv_name1);
                viewHolder.tvName2 = convertView.findViewById(R.id.tv_name2);
                viewHolder.tvName3 = convertView.findViewById(R.id.tv_name3);
                viewHolder.tvName4 = convertView.findViewById(R.id.tv_name4);

                viewHolder.tvPingyin1 = convertView.findViewById(R.id.tv_pingyin1);
                viewHolder.tvPingyin2 = convertView.findViewById(R.id.tv_pingyin2);
                viewHolder.tvPingyin3 = convertView.findViewById(R.id.tv_pingyin3);
                viewHolder.tvPingyin4 = convertView.findViewById(R.id.tv_pingyin4);


                viewHolder.tvWuxing1 = convertView.findViewById(R.id.tv_wuxing1);
                viewHolder.tvWuxing2 = convertView.findViewById(R.id.tv_wuxing2);
                viewHolder.tvWuxing3 = convertView.findViewById(R.id.tv_wuxing3);
                viewHolder.tvWuxing4 = convertView.findViewById(R.id.tv_wuxing4);

                viewHolder.tvScore = convertView.findViewById(R.id.tv_fennum);
                viewHolder.tvDesc1 = convertView.findViewById(R.id.tv_des1);
                viewHolder.tvDesc2 = convertView.findViewById(R.id.tv_des2);

                viewHolder.tvDetial = convertView.findViewById(R.id.tv_detial);
                viewHolder.ivSave = convertView.findViewById(R.id.iv_save);
                convertView.setTag(viewHolder);
            } else if (type == TYPE_2) {
                // The footer layout is inflated with an empty holder, and no fields are bound for
                // it.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.name_more_item, parent, false);
                viewHolder2 = new ViewHolder2();
                convertView.setTag(viewHolder2);
            }
        } else {
            // Because view types are kept apart, the tag of a recycled view always holds the
            // holder class for the same type.
            if (type == TYPE_1) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else if (type == TYPE_2) {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            }

        }
        // Binding expects at least three entries in name, ziyi and getNamewuxinghz(), or a fourth
        // when name has four entries; get throws IndexOutOfBoundsException otherwise.
        if (type == TYPE_1) {
            viewHolder.tvName1.setText(names.get(position).name.get(0));
            viewHolder.tvName2.setText(names.get(position).name.get(1));
            viewHolder.tvName3.setText(names.get(position).name.get(2));
            // The fourth slot is turned on here and off in the else branch, because a recycled row
            // may still show a fourth character from an earlier bind.
            if (names.get(position).name.size() == 4) {
                viewHolder.tvName4.setVisibility(View.VISIBLE);
                viewHolder.tvName4.setText(names.get(position).name.get(3));

                viewHolder.tvPingyin4.setVisibility(View.VISIBLE);
                viewHolder.tvPingyin4.setText(names.get(position).ziyi.get(3).pinyin);

                viewHolder.tvWuxing4.setVisibility(View.VISIBLE);
                viewHolder.tvWuxing4.setText("[" + names.get(position).getInfo().getNamewuxinghz().get(3) + "]");
            } else {
                // GONE instead of INVISIBLE takes the fourth column out of the layout for
                // three-character names.
                viewHolder.tvName4.setVisibility(View.GONE);
                viewHolder.tvPingyin4.setVisibility(View.GONE);
                viewHolder.tvWuxing4.setVisibility(View.GONE);
            }
            viewHolder.tvPingyin1.setText(names.get(position).ziyi.get(0).pinyin);
            viewHolder.tvPingyin2.setText(names.get(position).ziyi.get(1).pinyin);
            viewHolder.tvPingyin3.setText(names.get(position).ziyi.get(2).pinyin);

            // Each five-element label is wrapped in brackets, so an element "x" shows as "[x]".
            viewHolder.tvWuxing1.setText("[" + names.get(position).getInfo().getNamewuxinghz().get(0) + "]");
            viewHolder.tvWuxing2.setText("[" + names.get(position).getInfo().getNamewuxinghz().get(1) + "]");
            viewHolder.tvWuxing3.setText("[" + names.get(position).getInfo().getNamewuxinghz().get(2) + "]");

            // Only the meanings of ziyi entries 1 and 2 are shown, with line breaks removed so
            // each fits on one text line.
            viewHolder.tvDesc1.setText(names.get(position).ziyi.get(1).explanation.replace("\n",""));
            viewHolder.tvDesc2.setText(names.get(position).ziyi.get(2).explanation.replace("\n",""));

            // Concatenating with "" turns the score into its string form; a numeric int would
            // otherwise be read by setText(int) as a resource id.
            viewHolder.tvScore.setText(names.get(position).getInfo().getScore() + "");

            // The listener is set again on each bind so a recycled view points at its current
            // position and not the one it was first built for.
            viewHolder.tvDetial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NameDetialActivity.class);
                    Bundle bundle = new Bundle();
                    // Wrapped in a Bundle under "NAME" and then added to the Intent under "NAME",
                    // so the receiver must unwrap both levels with that key.
                    bundle.putSerializable("NAME", names.get(position));
                    intent.putExtra("NAME", bundle);
                    mContext.startActivity(intent);
                }
            });

            // Flips the in-memory flag first and then writes the change to storage, so the flag
            // and the saved copy move together.
            viewHolder.ivSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!names.get(position).isSave) {
                        names.get(position).isSave = true;
                        Tools.saveName(mContext, names.get(position));
                    } else {
                        names.get(position).isSave = false;
                        Tools.deleteName(mContext, names.get(position));
                    }
                    // Rebinds the visible rows so the icon update just below reflects the new
                    // isSave value.
                    notifyDataSetChanged();
                }
            });
            // The icon is always set from isSave on each bind, so a recycled row never keeps the
            // icon of its earlier name.
            if (names.get(position).isSave) {
                viewHolder.ivSave.setImageResource(R.mipmap.favor_select);
            } else {
                viewHolder.ivSave.setImageResource(R.mipmap.favor);
            }
        }

        return convertView;
    }

    /**
     * Caches the sub-views of one name row so findViewById runs only when the row is first
     * inflated.
     */
    private class ViewHolder {
        public TextView tvName1;
        public TextView tvName2;
        public TextView tvName3;
        public TextView tvName4;

        public TextView tvPingyin1;
        public TextView tvPingyin2;
        public TextView tvPingyin3;
        public TextView tvPingyin4;

        public TextView tvWuxing1;
        public TextView tvWuxing2;
        public TextView tvWuxing3;
        public TextView tvWuxing4;

        public TextView tvScore;
        public TextView tvDesc1;
        public TextView tvDesc2;

        public TextView tvDetial;
        public ImageView ivSave;
    }

    /**
     * Stored as the tag of footer rows so recycled footers can be told apart from name rows.
     */
    private class ViewHolder2 {
        public ImageView imageView;
    }
}
