/*
 * Shows a confirmation bottom sheet in the library's bottom-sheet dialog theme; its only action is
 * a done button that closes it. The view binding is inflated in onCreateView and used in
 * onViewCreated, and that order is needed because the binding is lateinit.
 */
package com.kustomer.ui.ui.chat.csat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kustomer.ui.R
import com.kustomer.ui.databinding.KusBottomsheetCsatConfirmationBinding

internal class KusCsatConfirmationBottomSheet : BottomSheetDialogFragment() {
    override fun getTheme(): Int {
        return R.style.KusAppTheme_BottomSheetDialog
    }

    private lateinit var binding: KusBottomsheetCsatConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = KusBottomsheetCsatConfirmationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.doneButton.setOnClickListener { dismiss() }
    }
}
