/*
 * Lists student accounts as rows with a name and a round photo, marking with a badge the row whose
 * id equals the signed-in user's id. The adapter hands currentUserId to each holder ahead of the
 * base binding, and bind uses it to toggle the badge.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.civ.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import app.ui.base.BaseAdapter;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.config.Student;

public class StudentAccountAdapter extends BaseAdapter<Student> {

    public final String currentUserId;

    public StudentAccountAdapter(ItemClickListener listener, List<Student> items, String currentUserId) {
        this.clickListener = listener;
        this.items = items;
        this.currentUserId = currentUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_account_student, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders are recycled, so the id is copied on every bind, ahead of the base binding.
        StudentViewHolder studentViewHolder = (StudentViewHolder)holder;
        studentViewHolder.currentUserId = currentUserId;
        super.onBindViewHolder(holder, position);
    }

    public static class StudentViewHolder extends BaseAdapter.BaseViewHolder {

        public CircleImageView photoView;
        public TextView nameView;
        public ImageView currentBadge;
        public String currentUserId;

        public StudentViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.account_student_photo);
            nameView = itemView.findViewById(R.id.account_student_name);
            currentBadge = itemView.findViewById(R.id.account_current_user);
        }

        @Override
        public void bind(Object result, View view) {

            Student item = (Student)result;

            nameView.setText(item.getName());
            // Both the downloaded and the cropped image are cached on disk, and a placeholder
            // shows until the photo loads.
            Glide.with(view).load(item.getThumbUrl())
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_placeholder)
                    .into(photoView);

            // currentUserId must not be null, since equals is called on it; the badge is hidden
            // again when a recycled holder shows another student.
            currentBadge.setVisibility(currentUserId.equals(item.getId()) ? View.VISIBLE : View.GONE);

            // For the signed-in student's row, unbind() runs after the views are filled.
            if (currentUserId.equals(item.getId())) {
                unbind();
            }
        }
    }
}
