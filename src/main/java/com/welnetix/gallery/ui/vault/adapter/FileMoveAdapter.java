/*
 * Shows folder names as radio-button rows, where a tap makes that row the chosen name. The tap
 * replaces the contents of fileChosse and rebinds every row, so onBindViewHolder works out each
 * button's checked state again from that list. getFolder then reads the choice back.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnetix.gallery.R;

import java.util.ArrayList;
import java.util.List;

public class FileMoveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> list;
    /**
     * Holds the chosen name. The click handler clears it before each add, so after a tap it holds
     * one entry.
     */
    private List<String> fileChosse = new ArrayList<>();
    public FileMoveAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }
    public List<String> getFileChosse(){
        return fileChosse;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_move_file, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        String text = list.get(position);
        viewHolder.rd.setText(text);
        // With one chosen name this loop runs once, and it checks the button only when the
        // button's text equals that name.
        for(String file:fileChosse){
            viewHolder.rd.setChecked(file.equals(text));
        }
        viewHolder.itemView.setOnClickListener(v -> {
            fileChosse.clear();
            fileChosse.add(text);
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
    /**
     * Returns the chosen name, or an empty string when nothing has been tapped yet.
     */
    public String getFolder() {
        if (!fileChosse.isEmpty())
            return fileChosse.get(0);
        return "";
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rd)
        RadioButton rd;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
