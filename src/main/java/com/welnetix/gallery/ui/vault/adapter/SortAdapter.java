/*
 * Lists names as radio buttons for a single choice, starting with the given folderName as the
 * chosen one. fileChosse always holds exactly one name, because the constructor adds one and each
 * click clears the list and adds one. Every bind checks the button whose text equals that name.
 * getFolder and getPos expose the current choice.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnetix.gallery.R;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> list;
    private List<String> fileChosse = new ArrayList<>();
    /**
     * Stays 0 until a row is tapped, whatever folderName was passed in.
     */
    private int pos  = 0;
    public SortAdapter(Context context, List<String> list, String folderName) {
        this.context = context;
        this.list = list;
        fileChosse.add(folderName);
    }

    public int getPos() {
        return pos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_move_file, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListViewHolder listViewHolder = ((ListViewHolder) holder);
        String str = list.get(position);
        listViewHolder.rd.setText(str);
        // Rows are matched by their text, so two equal names would both show as checked.
        for (int i = 0 ; i < fileChosse.size() ; i ++){
            if(fileChosse.get(i).equals(str)){
                listViewHolder.rd.setChecked(true);
            } else {
                listViewHolder.rd.setChecked(false);
            }
        }
        holder.itemView.setOnClickListener(view -> {
            fileChosse.clear();
            fileChosse.add(str);
            // getAdapterPosition is read at click time, so it gives this holder's current position
            // rather than the one from bind time.
            pos = listViewHolder.getAdapterPosition();
            // Redraws all rows so the button that was checked before becomes unchecked.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public String getFolder() {
        // Returns the single chosen name, and falls back to an empty string if the list is empty.
        return fileChosse.isEmpty()?"" : fileChosse.get(0);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rd)
        RadioButton rd;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
