/*
 * Shows one bitmap that the user can drag to pan and zoom in steps with on-screen buttons or the
 * D-pad. The outer layout fills its parent with a centered ViewImage and a bottom bar holding
 * ZoomControls, whose buttons call ViewImage.onZoom. The inner view reads and writes the outer
 * fields zoomControler and isLowVirtualMemory. An image must be set before zooming, which also
 * reveals the controls.
 */
package com.mitalio.iConnect.custom_text_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomImageViewer extends RelativeLayout
{

    private final Context context;
    /**
     * Current display width of the image in pixels; setImage resets it to the bitmap's own width,
     * replacing this starting value.
     */
    private int zoomControler = 100;
    private ViewImage viewImage = null;
    private ZoomControls zoom = null;
    /**
     * Set when scaling ran out of memory and cleared after the next successful scale; while it is
     * set, zoom-in is blocked.
     */
    private boolean isLowVirtualMemory = false;


    public ZoomImageViewer(final Context context)
    {
        super(context);
        this.context = context;
        setLayout();
    }

    public ZoomImageViewer(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        setLayout();
    }

    public ZoomImageViewer(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        setLayout();
    }

    private void setLayout()
    {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        viewImage = new ViewImage(context);
        addView(viewImage);

        // The bar spans the full width at the bottom with the controls centered inside it, and
        // they stay hidden until an image is set.
        final RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        zoom = new ZoomControls(context);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.setLayoutParams(params);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        zoom.setLayoutParams(params);
        zoom.setVisibility(View.GONE);
        zoom.setZoomSpeed(0);
        layout.addView(zoom);
        addView(layout);

        zoom.setOnZoomInClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                viewImage.onZoom(true);
            }
        });
        zoom.setOnZoomOutClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                viewImage.onZoom(false);
            }
        });
    }


    public void setBackgroudImage(byte[] zoomImage)
    {
        // If the bytes cannot be decoded, BitmapFactory returns null, which hides the zoom
        // controls instead of showing an image.
        setBackgroudImage(BitmapFactory.decodeByteArray(zoomImage, 0, zoomImage.length));
    }

    public void setBackgroudImage(Bitmap zoomImage)
    {
        if (viewImage != null)
        {
            viewImage.setImage(zoomImage);
        }
    }

    public void setBackgroudImage(int resourceId)
    {
        if (viewImage != null)
        {
            // The resource must be a bitmap drawable; any other drawable type makes this cast
            // throw.
            viewImage.setImage(((BitmapDrawable) context.getResources().getDrawable(resourceId)).getBitmap());
        }
    }

    /**
     * Image view that shows its bitmap scaled to the current zoomControler width and pans by
     * scrolling its own content.
     */
    private final class ViewImage extends AppCompatImageView implements View.OnTouchListener
    {
        /**
         * Zoom-in only steps while the width is below MAX_SIZE and zoom-out only while it is above
         * MIN_SIZE, so with a 10 pixel step the width can end up to 9 pixels past either bound.
         */
        private final int MAX_SIZE = 1500;
        private final int MIN_SIZE = 80;
        private float mx, my, curX, curY;
        private LayoutParams params;
        private Bitmap bitmap = null;

        public ViewImage(Context context)
        {
            super(context);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setLayout();
        }

        public ViewImage(Context context, AttributeSet attrs)
        {
            super(context, attrs);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setLayout();
        }

        public ViewImage(Context context, AttributeSet attrs, int defStyle)
        {
            super(context, attrs, defStyle);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setLayout();
        }

        private void setLayout()
        {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            setLayoutParams(params);
            // CENTER draws the bitmap at its own pixel size, so the shown size comes from the
            // scaled bitmap, not from the view bounds.
            setScaleType(ImageView.ScaleType.CENTER);
            setFocusable(true);
            setOnTouchListener(this);
        }

        public void setImage(Bitmap bitmap)
        {
            if (bitmap == null)
            {
                zoom.setVisibility(View.GONE);
                return;
            }
            this.bitmap = bitmap;
            zoom.setVisibility(View.VISIBLE);
            zoomControler = bitmap.getWidth();
            setImageBitmap(Bitmap.createScaledBitmap(this.bitmap, zoomControler, zoomControler * bitmap.getHeight() / bitmap.getWidth(), true));
        }

        public void onZoom(boolean ZoomType)
        {

            if (ZoomType == true && zoomControler < MAX_SIZE && !isLowVirtualMemory)
            {
                zoomControler += 10;
            }
            else if (!ZoomType && zoomControler > MIN_SIZE)
            {
                zoomControler -= 10;
            }
            try
            {
                // Each step rescales from the original bitmap, not the last scaled one, and the
                // height keeps the aspect ratio with integer division: a 400 by 300 bitmap zoomed
                // in once gives 410 by 307.
                setImageBitmap(Bitmap.createScaledBitmap(bitmap, zoomControler, zoomControler * bitmap.getHeight() / bitmap.getWidth(), true));
                isLowVirtualMemory = false;
            }
            catch (OutOfMemoryError e)
            {
                // Running out of memory keeps the previous image on screen and only raises the
                // flag.
                isLowVirtualMemory = true;
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event)
        {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
            {
                onZoom(true);
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            {
                onZoom(false);
            }
            // Returning true marks every key event as handled, not only the D-pad ones.
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    mx = event.getX();
                    my = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    curX = event.getX();
                    curY = event.getY();
                    // The offset is last point minus new point, so the content follows the finger;
                    // a 20 pixel drag to the right scrolls x by -20.
                    scrollBy((int) (mx - curX), (int) (my - curY));
                    mx = curX;
                    my = curY;
                    break;
                case MotionEvent.ACTION_UP:
                    curX = event.getX();
                    curY = event.getY();
                    scrollBy((int) (mx - curX), (int) (my - curY));
                    break;
                default:
                    break;
            }
            // Consuming the touch keeps the MOVE and UP events after DOWN coming to this listener.
            return true;
        }
    }
}
