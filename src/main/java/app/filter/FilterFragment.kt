/*
 * The sheet keeps its choice in filter and builds the month chips from it each time its view is
 * created. The only way filter changes is through apply, which stores the choice, reports it to
 * onApply and closes the sheet. needsReset is read once, before the chips are drawn, so an
 * outdated choice is never shown.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.zalteno.fbbirthdayfetcher.databinding.FragmentFilterBinding
import model.BirthdayFilter
import java.text.DateFormatSymbols

/**
 * The home list's filter sheet: pick months and "custom only", Apply hands the [BirthdayFilter] to
 * [onApply]; Reset clears the choice. The choice is kept between showings unless [needsReset] is
 * set (a new fetch replaced the list), which clears it the next time the sheet opens.
 */
class FilterFragment : BottomSheetDialogFragment() {

    var onApply: (BirthdayFilter) -> Unit = {}

    /**
     * This flag is only checked when the view is created. Setting it while the sheet is open takes
     * effect the next time it opens.
     */
    var needsReset = false

    var filter = BirthdayFilter()
        private set

    private var binding: FragmentFilterBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentFilterBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        if (needsReset) {
            filter = BirthdayFilter()
            needsReset = false
        }
        // DateFormatSymbols gives 13 month names, the last one empty, so take(12) keeps only real
        // months. Each tag is the 1-based month number (January: index 0, tag 1), matching
        // filter.months.
        DateFormatSymbols.getInstance().months.take(12).forEachIndexed { index, name ->
            binding.cgMonths.addView(Chip(requireContext()).apply {
                text = name
                tag = index + 1
                isCheckable = true
                isChecked = (index + 1) in filter.months
            })
        }
        // With saving switched off, the checkbox's restored state cannot overwrite the value taken
        // from filter when the view is recreated.
        binding.cbCustomOnly.isSaveEnabled = false
        binding.cbCustomOnly.isChecked = filter.customOnly
        binding.btnReset.setOnClickListener { apply(BirthdayFilter()) }
        binding.btnApply.setOnClickListener { apply(readChoice(binding)) }
    }

    private fun readChoice(binding: FragmentFilterBinding): BirthdayFilter {
        // This collects the tags of the checked chips. For example, checking March and May gives
        // {3, 5}.
        val months = (0 until binding.cgMonths.childCount)
            .map { binding.cgMonths.getChildAt(it) as Chip }
            .filter { it.isChecked }
            .map { it.tag as Int }
            .toSet()
        return BirthdayFilter(months, binding.cbCustomOnly.isChecked)
    }

    private fun apply(choice: BirthdayFilter) {
        filter = choice
        onApply(choice)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment and its filter outlive the view between showings, so the binding is dropped
        // here.
        binding = null
    }
}
