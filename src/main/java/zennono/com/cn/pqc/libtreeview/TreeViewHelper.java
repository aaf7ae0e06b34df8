/*
 * Keeps a flat list of the visible nodes in tree order and renders it through a single-line
 * adapter. Subclasses supply loadChildren, which must end by calling addChildren, and onClicked.
 * Expanding inserts the loaded children right after their parent; collapsing removes the run of
 * deeper nodes that follows it. Every change calls notifyDataSetChanged, so the whole list
 * rebinds.
 */
package zennono.com.cn.pqc.libtreeview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在 RecyclerView 里显示一棵按需加载的树：点部门展开/收起它的下级，每次点击都交给 onClicked。
 */
public abstract class TreeViewHelper {

    protected final Activity activity;
    /** 当前显示的节点，按树的顺序排列 */
    private final List<IdNameNode> shown = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public TreeViewHelper(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final IdNameNode node = shown.get(position);
                TextView tv = (TextView) holder.itemView;
                tv.setText((node.isLeaf() ? "" : node.isExpanded() ? "▼ " : "▶ ") + node.getName());
                float density = tv.getResources().getDisplayMetrics().density;
                // Indent is 16 dp plus 24 dp per level; for example, level 2 at density 3 gives
                // (16 + 48) * 3 = 192 px.
                tv.setPadding((int) ((16 + 24 * node.getLevel()) * density), 0, 0, 0);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(node);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /** 清空并重新加载根节点 */
    public void init() {
        shown.clear();
        adapter.notifyDataSetChanged();
        loadChildren(null);
    }

    /** 加载 parent（null 为根）的下级，加载到后交给 addChildren */
    protected abstract void loadChildren(IdNameNode parent);

    protected abstract void onClicked(IdNameNode data);

    protected void addChildren(IdNameNode parent, List<IdNameNode> children) {
        int at = 0;
        if (parent == null) {
            shown.clear();
        } else {
            // indexOf compares by identity because the node class does not override equals, so a
            // parent from an older load is not found and at becomes 0.
            at = shown.indexOf(parent) + 1;
            // 树已重新加载，这个部门不在了
            if (at == 0) return;
            parent.setExpanded(true);
        }
        for (IdNameNode child : children) {
            child.setLevel(parent == null ? 0 : parent.getLevel() + 1);
        }
        shown.addAll(at, children);
        adapter.notifyDataSetChanged();
    }

    private void click(IdNameNode node) {
        if (!node.isLeaf()) {
            if (node.isExpanded()) {
                // Removes the following nodes while they are deeper than this one. In [A0, B1, C2,
                // D1], collapsing B removes C and stops at D, so all descendants go whatever their
                // depth.
                int i = shown.indexOf(node) + 1;
                while (i < shown.size() && shown.get(i).getLevel() > node.getLevel()) {
                    shown.remove(i);
                }
                node.setExpanded(false);
                adapter.notifyDataSetChanged();
            } else {
                // Expansion waits for the load; the arrow only turns once addChildren marks the
                // node expanded.
                loadChildren(node);
            }
        }
        // Runs for every click, leaf or not, after an expand has started or a collapse has
        // finished.
        onClicked(node);
    }
}
