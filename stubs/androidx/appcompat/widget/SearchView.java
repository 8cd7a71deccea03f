// Stand-in for the support library's SearchView: the framework android.widget.SearchView with the support listener type c_2.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {

    // The support library's OnQueryTextListener.
    public interface c_2 {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Hands the listener on to the framework, so typed text and setQuery reach it.
    public void setOnQueryTextListener(c_2 listener) {
        setOnQueryTextListener(new QueryTextForwarder(listener));
    }

    private static class QueryTextForwarder implements OnQueryTextListener {
        private final c_2 listener;

        QueryTextForwarder(c_2 listener) {
            this.listener = listener;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return listener.onQueryTextSubmit(query);
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return listener.onQueryTextChange(newText);
        }
    }
}
