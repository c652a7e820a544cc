package com.valbetia.valbetia2.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.valbetia.valbetia2.R

/**
 * Rows bind the string at the same index in list.
 */
class ListViewAdapter(context: Context, var resource: Int,
                      var list: ArrayList<String>
                     ) : ArrayAdapter<String>(context,resource,list)
{
    // Layout Inflater
    var layoutInflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater




    // View lookup cache
    class ViewHolder {
        var text: TextView? = null
    }

    // getView() method for row customisation
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var customView: View? = convertView // re-use an existing view, if one is supplied
        var holder: ViewHolder

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // inflate resource
            customView = layoutInflater.inflate(resource, null)

            // view cache for performance
            holder = ViewHolder()
            // If the layout has no listTitle view, text stays null and rows show no text instead
            // of crashing.
            holder.text = customView!!.findViewById(R.id.listTitle)
            customView.tag = holder
        } else {
            // A non-null convertView is assumed to have been inflated by this adapter, so its tag
            // is always a ViewHolder; a view from elsewhere would throw here.
            holder = customView!!.tag as ViewHolder
        }

        // bind the row text for this position, also on reused views
        holder.text?.text = list[position]

        // return the view for the data in the specified position
        return customView
    }

    // Get the Row Count of list
    override fun getCount(): Int {
        // Uses the list passed in, so later changes to it appear only after
        // notifyDataSetChanged().
        return list.size
    }
}
