/*
 * Bottom sheet that lets the user pick one reason from the ConversationModel passed in its
 * arguments under Constant.MODEL, then reports that reason's id to listener. The caller must set
 * listener and the arguments before the sheet is shown. Tapping a row toggles that row and clears
 * all others, so at most one row is selected. Confirming dismisses the sheet and sends the id, or
 * shows a warning if nothing is selected.
 */
package com.brareto.beepbeep.Fragments.OrderUsers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.brareto.beepbeep.Adapters.Common.ReasonsAdapters
import com.brareto.beepbeep.Listners.OnGetPositionSelected
import com.brareto.beepbeep.Network.Model.ConversationModel.ConversationModel
import com.brareto.beepbeep.Network.Model.ConversationModel.ReasonModel
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.Util
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.dmoral.toasty.Toasty

import pickup.sa.R

class FragmentResons : BottomSheetDialogFragment() {
    lateinit var mAdapter: ReasonsAdapters
    lateinit var models: MutableList<ReasonModel>
    @BindView(R.id.recycler)
    lateinit var recycler: RecyclerView
    lateinit var listener: OnGetPositionSelected
    lateinit var model: ConversationModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(com.brareto.beepbeep.R.layout.fragment_brands, container, false)
        ButterKnife.bind(this, view)
        // Throws if the arguments are missing or hold no ConversationModel under this key.
        model = arguments!!.getSerializable(Constant.MODEL) as ConversationModel
        Util.onPrintLog(model.reasons)
        // reasons must be non-null. The adapter gets this same list, so the selection flags are
        // written onto the model's own reason objects.
        models = (model.reasons as MutableList<ReasonModel>?)!!
        Util.onPrintLog(model)
        val mLayoutManager = LinearLayoutManager(activity)
        recycler.layoutManager = mLayoutManager
        mAdapter = ReasonsAdapters(context!!,models)
        mAdapter.listner = object : OnGetPositionSelected{
            override fun onGetPosition(position: Int) {
                // The new state is read before the loop clears every row. Example: row 2 is
                // selected and the user taps row 2, so isSelected is false and no row ends up
                // selected. If the user taps row 3 instead, row 2 is cleared and row 3 becomes
                // true.
                val isSelected = !models!![position].isSelect
                for (index in 0 until models.size) {
                    if (models[index].isSelect)
                        models[index].isSelect = false
                }
                models!![position].isSelect = isSelected
                mAdapter.updateAll(models)
            }

        }
        recycler!!.adapter = mAdapter
        return view
    }
    @OnClick(R.id.btn_received)
    fun onConfirm() {
        // Here 0 means nothing is selected, so a reason whose id is 0 reads as no choice.
        if (onGetSelectedReson()!=0) {
            dismiss()
            // The listener gets the reason's id, not its row index.
            listener.onGetPosition(onGetSelectedReson())
        } else {
            Toasty.warning(
                context!!,
                getString(com.brareto.beepbeep.R.string.msg_valid),
                3
            ).show()
        }
    }

    /**
     * Scans the rows in order and returns the id of the first selected one, or 0 if none is
     * selected.
     */
    fun onGetSelectedReson(): Int {
        var reason = 0
        for (index in 0 until  models.size) {
            if(models!![index].isSelect) {
                reason = models[index].id
                break
            }
        }
        return reason
    }
}
