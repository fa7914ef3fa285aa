/*
 * Spaces items in a GridLayoutManager grid so horizontal gaps come out even and every row except
 * the last gets a bottom gap. Each item's share of the horizontal gap is split between its left
 * and right edges according to its column. The last-row test uses the adapter's item count. Items
 * under other layout managers, and items spanning the full width, get no offsets.
 */
package com.eldatia.oa.module.location_up.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpace;//每个item纵向间距
    private int horizontalSpace;//每个item横向间距




    /**
     * 设置模块中横向和纵向的间距
     * @param horizontalSpace 　模块中横向间距
     * @param verticalSpace　模块中纵向间距
     */
    public GridSpaceItemDecoration(int horizontalSpace, int verticalSpace){
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getLayoutManager() instanceof GridLayoutManager){
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int column = lp.getSpanIndex();//当前item的第几列
            int totalColumn = manager.getSpanCount();//总列数
            // Every column gives up the same total width. With 3 columns and horizontalSpace 30,
            // space = 2 * 30 / 3 = 20. Column 0 gets right 20, column 1 gets left 10 and right 10,
            // and column 2 gets left 20, so both gaps come to 30.
            int space = (totalColumn - 1) * horizontalSpace / totalColumn;//每个item应有的偏移量

            //当前item的位置
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

            boolean isBanner = lp.getSpanSize() == totalColumn;//如果是banner，不做处理
            if (!isBanner) {
                if (column == 0) {//如果是最左边一列，right = space（和第二列对称）
                    outRect.right = space;
                } else if (column == totalColumn - 1) {//如果是最右边一列，left = space（和右边对称）
                    outRect.left = space;
                } else {//如果是中间一列，添加左右偏移量（和两边一致）
                    outRect.right = outRect.left = space / 2;
                }
                int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();//adapter中的item总数
                // Ceiling division: 7 items in 3 columns give 2 + 1 = 3 rows. Position 6 then
                // lands in row 6 / 3 + 1 = 3, the last row, and gets no bottom offset.
                int totalRow = itemCount / totalColumn + (itemCount % totalColumn == 0 ? 0 : 1);//adapter中item的总行数
                int currentRow = position / totalColumn + 1;//当前item的行数
                if (currentRow == totalRow) {//如果当前行是最后一行，底部不需要偏移量
                    outRect.bottom = 0;
                } else {//添加底部偏移量
                    outRect.bottom = verticalSpace;
                }

            }
        }
    }
}
