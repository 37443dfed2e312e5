/*
 * Supplies effect previews to a list or grid: each row shows the image resource at its position,
 * then has the matching Effects filter applied to it. Positions 0 to 20 each map to one Effects
 * method, with 0 going to applyEffectNone. A position past 20 shows the plain image with no effect
 * call.
 */
package com.garnodor.touchretouch.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnodor.touchretouch.R;
import com.garnodor.touchretouch.Subfile.Effects;

import java.util.ArrayList;

public class EffectAdpter extends BaseAdapter {

    Context context;

    /**
     * The constructor replaces this with the caller's list. Java holds it by reference, not as a
     * copy, and its size sets the row count.
     */
    ArrayList<Integer> imageIds = new ArrayList<>();

    /**
     * Shared across getView calls, so it only points at the image view of the row bound last.
     */
    private ImageView effct;

    public EffectAdpter(Context context,  ArrayList<Integer> list) {
        this.context = context;
        this.imageIds = list;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    /**
     * Rows expose no item object and every id is 0, so click handlers have to work from the
     * position alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means no row is available for reuse, so the effect layout is inflated
        // fresh; otherwise the old row is rebound.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.effect, null);
        }

        // Look up the image view of the view being bound, also when it is recycled
        effct = (ImageView) convertView.findViewById(R.id.effect);

        effct.setImageResource(imageIds.get(position));

        // Exactly one of these branches runs for a position in 0..20. For example, position 3 sets
        // imageIds.get(3) and then calls applyEffect3 on that view.
        if (position==0){
            Effects.applyEffectNone(effct);
        }

        if (position==1){
            Effects.applyEffect1(effct);
        }

        if (position==2){
            Effects.applyEffect2(effct);
        }

        if (position==3){
            Effects.applyEffect3(effct);
        }

        if (position==4){
            Effects.applyEffect4(effct);
        }

        if (position==5){
            Effects.applyEffect5(effct);
        }
        if (position==6){
            Effects.applyEffect6(effct);
        }
        if (position==7){
            Effects.applyEffect7(effct);
        }
        if (position==8){
            Effects.applyEffect8(effct);
        }
        if (position==9){
            Effects.applyEffect9(effct);
        }
        if (position==10){
            Effects.applyEffect10(effct);
        }
        if (position==11){
            Effects.applyEffect11(effct);
        }
        if (position==12){
            Effects.applyEffect12(effct);
        }
        if (position==13){
            Effects.applyEffect13(effct);
        }
        if (position==14){
            Effects.applyEffect14(effct);
        }
        if (position==15){
            Effects.applyEffect15(effct);
        }
        if (position==16){
            Effects.applyEffect16(effct);
        }
        if (position==17){
            Effects.applyEffect17(effct);
        }
        if (position==18){
            Effects.applyEffect18(effct);
        }
        if (position==19){
            Effects.applyEffect19(effct);
        }
        if (position==20){
            Effects.applyEffect20(effct);
        }

        return convertView;

    }

    static class Viewholder {



    }

}
