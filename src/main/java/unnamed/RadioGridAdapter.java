package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanetec.fmradio.R;

import java.util.List;

/**
 * Shows each station as a cell of the given layout: its name under a placeholder image.
 */
public class RadioGridAdapter extends ArrayAdapter<RadioItem> {

    public RadioGridAdapter(Context context, int resource, List<RadioItem> radios) {
        // R.id.name tells ArrayAdapter which view of the cell takes the text.
        super(context, resource, R.id.name, radios);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass writes toString() into that view; the next line replaces it with the
        // name.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.name)).setText(getItem(position).getName());
        return view;
    }
}
