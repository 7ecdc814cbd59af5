/*
 * Shows the saved names in a list view, using the same row layout and binding as the
 * generated-name list, with one row per saved name and no footer. Sub-views are looked up once per
 * inflated row, and a holder saved as the tag is reused when a view is recycled. The detail view
 * opens NameDetialActivity with the name. Tapping the save icon on a saved name deletes it from
 * storage and from the backing list, so the row disappears at the next redraw.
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

public class SaveAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Held by reference, so a row removed here is also removed from the caller's list.
     */
    private List<NameModel.Fullnamearr> names;

    public SaveAdapter(Context context, List<NameModel.Fullnamearr> names){
        mContext=context;
        this.names=names;
    }

    @Override
    public int getCount() {
        // The row count follows the list size, so it falls by one after each delete-and-remove.
        return names.size() ;
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder =null;
        // With only one row type, any recycled view can take its holder straight from its tag.
        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.name_item,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.tvName1= convertView.findViewById(R.id.tv_name1);
            viewHolder.tvName2= convertView.findViewById(R.id.tv_name2);
            viewHolder.tvName3= convertView.findViewById(R.id.tv_name3);
            viewHolder.tvName4= convertView.findViewById(R.id.tv_name4);

            viewHolder.tvPingyin1=convertView.findViewById(R.id.tv_pingyin1);
            viewHolder.tvPingyin2=convertView.findViewById(R.id.tv_pingyin2);
            viewHolder.tvPingyin3=convertView.findViewById(R.id.tv_pingyin3);
            viewHolder.tvPingyin4=convertView.findViewById(R.id.tv_pingyin4);

            viewHolder.tvWuxing1=convertView.findViewById(R.id.tv_wuxing1);
            viewHolder.tvWuxing2=convertView.findViewById(R.id.tv_wuxing2);
            viewHolder.tvWuxing3=convertView.findViewById(R.id.tv_wuxing3);
            viewHolder.tvWuxing4=convertView.findViewById(R.id.tv_wuxing4);

            viewHolder.tvScore=convertView.findViewById(R.id.tv_fennum);
            viewHolder.tvDesc1=convertView.findViewById(R.id.tv_des1);
            viewHolder.tvDesc2=convertView.findViewById(R.id.tv_des2);

            viewHolder.tvDetial=convertView.findViewById(R.id.tv_detial);
            viewHolder.ivSave=convertView.findViewById(R.id.iv_save);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.tvName1.setText(names.get(position).name.get(0));
        viewHolder.tvName2.setText(names.get(position).name.get(1));
        viewHolder.tvName3.setText(names.get(position).name.get(2));
        // The fourth column is shown or hidden on each bind, because a recycled row may have last
        // shown a name of a different length.
        if (names.get(position).name.size()==4){
            viewHolder.tvName4.setVisibility(View.VISIBLE);
            viewHolder.tvName4.setText(names.get(position).name.get(3));

            viewHolder.tvPingyin4.setVisibility(View.VISIBLE);
            viewHolder.tvPingyin4.setText(names.get(position).ziyi.get(3).pinyin);

            viewHolder.tvWuxing4.setVisibility(View.VISIBLE);
            viewHolder.tvWuxing4.setText("["+names.get(position).getInfo().getNamewuxinghz().get(3)+"]");
        }else {
            viewHolder.tvName4.setVisibility(View.GONE);
            viewHolder.tvPingyin4.setVisibility(View.GONE);
            viewHolder.tvWuxing4.setVisibility(View.GONE);
        }

        viewHolder.tvPingyin1.setText(names.get(position).ziyi.get(0).pinyin);
        viewHolder.tvPingyin2.setText(names.get(position).ziyi.get(1).pinyin);
        viewHolder.tvPingyin3.setText(names.get(position).ziyi.get(2).pinyin);

        viewHolder.tvWuxing1.setText("["+names.get(position).getInfo().getNamewuxinghz().get(0)+"]");
        viewHolder.tvWuxing2.setText("["+names.get(position).getInfo().getNamewuxinghz().get(1)+"]");
        viewHolder.tvWuxing3.setText("["+names.get(position).getInfo().getNamewuxinghz().get(2)+"]");

        // Entries 1 and 2 of ziyi supply the two meaning lines, with newlines stripped to keep
        // each on one line.
        viewHolder.tvDesc1.setText(names.get(position).ziyi.get(1).explanation.replace("\n",""));
        viewHolder.tvDesc2.setText(names.get(position).ziyi.get(2).explanation.replace("\n",""));

        // The score is read from the name itself, and the empty-string concatenation makes it text
        // for setText.
        viewHolder.tvScore.setText(names.get(position).getScore()+"");

        // The position is captured at bind time; the listener is replaced on each bind so reused
        // views open the right name.
        viewHolder.tvDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, NameDetialActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("NAME",names.get(position));
                intent.putExtra("NAME",bundle);
                mContext.startActivity(intent);
            }
        });

        viewHolder.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a name not yet flagged as saved, the tap only stores it and keeps the row.
                if (!names.get(position).isSave){
                    names.get(position).isSave=true;
                    Tools.saveName(mContext,names.get(position));
                }else {
                    names.get(position).isSave=false;
                    Tools.deleteName(mContext,names.get(position));
                    // Dropping the row from the list after deleting it from storage makes later
                    // positions shift down by one before the redraw below.
                    names.remove(position);
                }
                notifyDataSetChanged();
            }
        });
        // The icon is set from isSave on every bind, so the saved state shows correctly after
        // views are recycled.
        if (names.get(position).isSave){
            viewHolder.ivSave.setImageResource(R.mipmap.favor_select);
        }else {
            viewHolder.ivSave.setImageResource(R.mipmap.favor);
        }

        return convertView;
    }

    /**
     * Same set of sub-views as a name row, looked up once when the row is inflated.
     */
    private class ViewHolder{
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
}
