/*
 * Shows one exam question, lets a student answer it and submits the answer. newInstance supplies
 * the question guid and whether answering is allowed. onActivityCreated asks ExamControlViewModel
 * for the question, and setViewContent fills the screen by question type: a checkbox or radio list
 * through the two inner adapters, a text field for typed answers, or an attach-and-download panel
 * for file answers. Save buttons call saveAnswer, whose LiveData result goes to
 * SaveAnswerObserver. For file answers, picker callbacks hand the chosen file to the view model,
 * and DownloadManager status, kept in a DownloadableItem row, drives the open or download button.
 */
package com.ixnolio.uims.fragment

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Toast

import androidx.collection.ArraySet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.ixnolio.uims.R
import com.ixnolio.uims.UIMSApp
import com.ixnolio.uims.di.Injectable
import com.ixnolio.uims.di.ViewModelsFactory
import com.ixnolio.uims.model.DownloadableItem
import com.ixnolio.uims.model.DownloadableItem_Table
import com.ixnolio.uims.model.Exam
import com.ixnolio.uims.model.ExamControl
import com.ixnolio.uims.model.ExamItem
import com.ixnolio.uims.model.Exam_Table
import com.ixnolio.uims.utils.FileUtils
import com.ixnolio.uims.utils.GlideUtils
import com.ixnolio.uims.utils.Urls
import com.ixnolio.uims.utils.Utils
import com.ixnolio.uims.viewModels.ExamControlViewModel
import com.ixnolio.uims.viewModels.MainViewModel
import com.ixnolio.uims.widgets.Button
import com.ixnolio.uims.widgets.EditText
import com.ixnolio.uims.widgets.TextView
import com.ixnolio.uims.widgets.TextViewBold
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.kbeanie.multipicker.api.Picker
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.FilePicker
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.raizlabs.android.dbflow.sql.language.SQLite

import java.util.ArrayList
import java.util.Collections
import java.util.UUID

import javax.inject.Inject

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_GUID = "guid"
private const val ARG_ACTIVE = "isactive"

class ExamControlFragment : Fragment(), Injectable {

    @Inject
    lateinit var glideUtils: GlideUtils
    lateinit var viewModel: ExamControlViewModel

    private var unbinder: Unbinder? = null

    private var guid: UUID? = null
    /**
     * When false the screen is read-only. The adapters disable input and colour correct and wrong
     * items, typed correct answers are revealed, and the save and choose-file buttons are hidden.
     */
    var isActive: Boolean = false

    @BindView(R.id.title)
    lateinit var title: TextViewBold

    @BindView(R.id.list)
    lateinit var list: RecyclerView

    @BindView(R.id.editText)
    lateinit var editText: EditText

    @BindView(R.id.radioGroup)
    lateinit var radioGroup: RadioGroup

    @BindView(R.id.correctAnswer)
    lateinit var correctTextAnswer: TextView

    @BindView(R.id.resultContainer)
    lateinit var resultContainer: View

    @BindView(R.id.degree)
    lateinit var resultDegree: TextView

    @BindView(R.id.note)
    lateinit var resultNote: TextView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.image)
    lateinit var imageView: ImageView

    @BindView(R.id.saveBtn)
    lateinit var save: Button

    @BindView(R.id.chooseFile)
    lateinit var chooseFile: Button

    @BindView(R.id.attachedFileContainer)
    lateinit var attachedFileContainer: View

    @BindView(R.id.progressBar2)
    lateinit var fileProgressBar: ProgressBar

    @BindView(R.id.openFile)
    lateinit var openFile: Button

    @BindView(R.id.fileTitle)
    lateinit var fileTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, guid stays null and isActive stays false, so viewModel.init later
        // receives null.
        arguments?.let {
            guid = it.getSerializable(ARG_GUID) as UUID
            isActive = it.getBoolean(ARG_ACTIVE)
        }
    }

    /**
     * Only initPickers creates these. It runs from the AttachedFile branch for an active student,
     * or from onActivityResult. FilePickClickListener reads them directly, so they must exist
     * before a click.
     */
    lateinit var cameraImagePicker: CameraImagePicker
    lateinit var imagePicker: ImagePicker
    lateinit var filePicker: FilePicker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_exam_control, container, false)

        // Binds the @BindView fields; onDestroyView releases this Unbinder.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    @Inject
    lateinit var app: UIMSApp

    @Inject
    lateinit var viewModelFactory: ViewModelsFactory

    private lateinit var downloadReceiver: BroadcastReceiver
    /**
     * Records whether downloadReceiver is registered with the activity. This lets
     * unregisterDownloadReceiver skip an unregistered receiver and lets registerReceiver replace
     * an earlier one.
     */
    private var receiverRegistered = false

    private lateinit var downloadManager: DownloadManager
    var mainViewModel: MainViewModel? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The !! throws if the fragment has no context at this point. tryDownloadFile,
        // registerReceiver and initDownloadFileView all query or enqueue through this manager.
        downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE)!! as DownloadManager

        // Scoped to the activity instead of this fragment. Its student supplies the teacher site
        // domain for images and the guid sent with each answer.
        mainViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(MainViewModel::class.java)

        // Scoped to this fragment. init receives the guid read in onCreate, and examControl is
        // observed right after.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ExamControlViewModel::class.java)
        viewModel.init(guid)
        // Observed with viewLifecycleOwner, so delivery stops once the view is destroyed. A null
        // control pops two back stack entries and returns without touching the views. Any other
        // value rebuilds the screen through setViewContent.
        viewModel.examControl.observe(viewLifecycleOwner, Observer { examControl ->

            if (examControl == null) {
                activity?.supportFragmentManager?.popBackStack()
                activity?.supportFragmentManager?.popBackStack()
                return@Observer
            }

            setViewContent(examControl)
        })

    }


    private fun setViewContent(examControl: ExamControl) {

        // A path of four characters or fewer hides the image, and a null path counts as the empty
        // string. For example, "a.png" (5 characters) is loaded from teacherSiteDomain + "/" +
        // path, and tapping it opens the full-screen viewer.
        val imageUrl = examControl.imageUrl ?: ""
        if (imageUrl.length > 4) {
            val actualImageUrl = "${mainViewModel?.student?.teacherSiteDomain}/${examControl.imageUrl}"
            glideUtils.load(this, actualImageUrl, imageView)
            imageView.setOnClickListener(ImageClickListener(this, actualImageUrl))
        } else {
            imageView.visibility = View.GONE
        }

        // Reads the parent exam from the local database; querySingle gives null when no row
        // matches. A null exam later hides the save button and the result block.
        val exam = SQLite.select().from(Exam::class.java)
                .where(Exam_Table.guid.eq(examControl.examGuid))
                .querySingle()

        title.text = examControl.question

        // Each branch hides the input widgets its type does not use and attaches its own save
        // handler.
        when (examControl.type) {
            "MultiChoice" -> {
                radioGroup.visibility = View.GONE
                editText.visibility = View.GONE
                correctTextAnswer.visibility = View.GONE

                list.layoutManager = LinearLayoutManager(context)
                list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

                val adapter = MultiChoiceAdapter(requireContext(), examControl.itemsList)

                // Saved answers are matched to items by text, not by identity. An answer with no
                // matching item is dropped, and the set absorbs repeats.
                for (answer in examControl.answersList) {
                    val item = examControl.itemsList.find { it.text == answer.text }
                    if (item != null) {
                        adapter.selectedItems.add(item)
                    }
                }

                for (answer in examControl.correctAnswersList) {
                    val item = examControl.itemsList.find { it.text == answer.text }
                    if (item != null) {
                        adapter.correctItems.add(item)
                    }
                }

                list.adapter = adapter
                ViewCompat.setNestedScrollingEnabled(list, false)

                if (mainViewModel!!.student != null && isActive) {
                    // The handler sends the texts of the checked items, and mapNotNull leaves out
                    // items whose text is null. An empty selection shows a toast and sends
                    // nothing.
                    requireView().findViewById<Button>(R.id.saveBtn).setOnClickListener {

                        if (adapter.selectedItems.isEmpty()) {
                            Utils.toast(context, "يرجى اختيار اجابة")
                        } else {

                            saveAnswer(
                                    adapter.selectedItems.mapNotNull { it.text }
                                            .toMutableList(),
                                    examControl
                            )
                        }
                    }
                }

            }
            "OneChoice" -> {
                radioGroup.visibility = View.GONE
                editText.visibility = View.GONE
                correctTextAnswer.visibility = View.GONE

                list.layoutManager = LinearLayoutManager(context)
                val adapter = OneChoiceAdapter(requireContext(), examControl.itemsList)
                list.adapter = adapter
                list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                ViewCompat.setNestedScrollingEnabled(list, false)


                // A single choice holds one item, so only the first saved answer that matches an
                // item text is used. With items A, B, C and answers [B], selectedItem becomes the
                // B item.
                for (answer in examControl.answersList) {
                    val item = examControl.itemsList.find { it.text == answer.text }
                    if (item != null) {
                        adapter.selectedItem = item

                        break
                    }
                }

                // The correct item is found the same way; in read-only mode the adapter tints it
                // green.
                for (answer in examControl.correctAnswersList) {
                    val item = examControl.itemsList.find { it.text == answer.text }
                    if (item != null) {
                        adapter.correctItem = item
                        break
                    }
                }

                if (mainViewModel!!.student != null && isActive) {
                    requireView().findViewById<Button>(R.id.saveBtn).setOnClickListener {

                        if (adapter.selectedItem != null) {
                            saveAnswer(
                                    Collections.singletonList(adapter.selectedItem!!.text),
                                    examControl
                            )
                        } else {
                            Utils.toast(context, "يرجى اختيار اجابة")
                        }
                    }
                }

            }

            "AttachedFile" -> {
                radioGroup.visibility = View.GONE
                editText.visibility = View.GONE
                correctTextAnswer.visibility = View.GONE
                list.visibility = View.GONE
                attachedFileContainer.visibility = View.VISIBLE

                // An existing answer's text is the stored file name. initDownloadFileView looks up
                // its download state and wires the open button, and the name is shown in green.
                // With no answer the open button is hidden, since there is nothing to open.
                if (examControl.answersList.size > 0) {
                    initDownloadFileView(examControl)
                    val answer = examControl.answersList[0]
                    fileTitle.text = answer?.text
                    // If the fragment has no context, the elvis return leaves setViewContent here.
                    // The save-button and result steps after the when are then skipped.
                    fileTitle.setTextColor(ContextCompat.getColor(context ?: return, R.color.material_green700))
                } else {
                    openFile.visibility = View.GONE
                }

                if (mainViewModel!!.student != null && isActive) {
                    // The pickers must exist before FilePickClickListener or onActivityResult
                    // hands them a result.
                    initPickers()
                    chooseFile.setOnClickListener(FilePickClickListener(this))

                    requireView().findViewById<Button>(R.id.saveBtn).setOnClickListener {

                        // The file comes from the view model's chosenFile, which a picker callback
                        // sets. The answer list sent is empty, and SaveAnswerObserver appends the
                        // file name the server returns.
                        if (viewModel.chosenFile.value == null) {
                            Utils.toast(context, "يرجى اختيار ملف")
                        } else {
                            saveAnswer(ArrayList(), examControl)
                        }
                    }
                }

                // Choosing a file is hidden on read-only screens and for finished exams. A missing
                // exam row leaves the button visible on an active screen.
                if (!isActive || (exam?.isDone == true)) {
                    chooseFile.visibility = View.GONE
                }


                // A null value is ignored and the title is left as it is. A chosen file shows its
                // display name in grey until it is saved.
                viewModel.chosenFile.observe(viewLifecycleOwner, Observer { chosenFile ->

                    if (chosenFile == null) {
                        return@Observer
                    }


                    fileTitle.text = chosenFile.displayName
                    fileTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.material_grey700))

                })
            }
            "FillInTheBlanks", "Number" -> {
                radioGroup.visibility = View.GONE

                // Only the first saved answer fills the field.
                if (examControl.answersList.size > 0) {
                    val answer = examControl.answersList[0]
                    editText.setText(answer?.text)
                }

                // The expected answer is shown only on read-only screens. When the screen is
                // active, or no correct answer exists, the label is hidden.
                if (!isActive && examControl.correctAnswersList != null && examControl.correctAnswersList.size > 0) {
                    val correctAnswer = examControl.correctAnswersList[0]
                    correctTextAnswer.text = correctAnswer.text
                } else {
                    correctTextAnswer.visibility = View.GONE
                }

                if (examControl.type == "Number") {
                    // Number questions accept signed decimals on a single line; FillInTheBlanks
                    // keeps the input type from the layout.
                    editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                    editText.minLines = 1
                    editText.maxLines = 1
                }

                if (mainViewModel!!.student != null && isActive) {
                    requireView().findViewById<Button>(R.id.saveBtn).setOnClickListener {
                        // Blank input, such as only spaces, shows a toast and is not sent.
                        // Otherwise the whole text is sent as a one-element list.
                        if (editText.text == null || editText.text.isNullOrBlank()) {
                            Utils.toast(context, "يرجى كتابة اجابة")
                        } else {
                            saveAnswer(
                                    Collections.singletonList(editText.text.toString()),
                                    examControl
                            )
                        }

                    }
                }


            }

            else -> {
                // Any type other than the five handled above leaves this screen after a long
                // toast.
                Toast.makeText(activity, "نوع امتحان غير مدعوم! يرجى التحقق من تحديث التطبيق الى اخر نسخة و المحاولة مرة اخرى", Toast.LENGTH_LONG).show()
                activity?.supportFragmentManager?.popBackStack()
            }
        }

        // This runs after the when, so it hides save whatever listener a branch attached. The
        // button goes when the screen is read-only, the exam row is missing or the exam is done.
        if (!isActive || exam == null || exam.isDone) {
            requireView().findViewById<Button>(R.id.saveBtn).visibility = View.GONE
        }

        // Results appear only when the exam allows them and a note exists. A degree without a note
        // stays hidden.
        if (exam?.isShowResult == true && examControl.resultNote != null) {
            resultDegree.text = examControl.resultDegree
            resultNote.text = examControl.resultNote
        } else {
            resultContainer.visibility = View.GONE
        }

    }


    /**
     * While saving, the open button is hidden and the title no longer starts a download or opens
     * the file. For file answers, SaveAnswerObserver rewires both through initDownloadFileView.
     */
    private fun saveAnswer(answer: List<String>, examControl: ExamControl) {

        openFile.visibility = View.GONE
        fileTitle.setOnClickListener(null)

        val token = app.session.token
        val student = mainViewModel!!.student
        // toMutableList hands the observer its own list, so it can append the returned file name
        // without changing the caller's list. The LiveData result is observed with
        // viewLifecycleOwner.
        viewModel.saveAnswer(token, student.guid, answer)
                .observe(viewLifecycleOwner,
                        SaveAnswerObserver(this, examControl, answer.toMutableList())
                )
    }


    /**
     * Checkbox list for MultiChoice questions. setViewContent fills selectedItems and correctItems
     * before attaching the adapter, and each ViewHolder reads them in setData. ArraySet membership
     * relies on ExamItem equality.
     */
    inner class MultiChoiceAdapter(context: Context, items: List<ExamItem>) :
            RecyclerArrayAdapter<ExamItem>(context, items) {

        var selectedItems: MutableSet<ExamItem> = ArraySet()
        var correctItems: MutableSet<ExamItem> = ArraySet()

        /**
         * Index 0 is red for items outside correctItems and index 1 is green for correct ones.
         * Both are used only in read-only mode.
         */
        val colors = intArrayOf(
                Utils.color(context, R.color.material_red700),
                Utils.color(context, R.color.material_green700)
        )


        /**
         * Every row uses the same layout; viewType is ignored.
         */
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_exam_multiselect, parent, false))
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder<ExamItem>(itemView) {
            val adapter get() = this@MultiChoiceAdapter

            @BindView(R.id.itemText)
            lateinit var text: TextView

            @BindView(R.id.checkBox)
            lateinit var checkbox: MaterialCheckBox

            @BindView(R.id.circle)
            lateinit var circleView: View

            init {
                ButterKnife.bind(this, itemView)
            }

            /**
             * The checked state is read from selectedItems on every bind, so a recycled row shows
             * its new item's state instead of the previous one.
             */
            override fun setData(data: ExamItem?) {
                super.setData(data)

                checkbox.isChecked = selectedItems.contains(data)
                text.text = data?.text

                // Active rows get click and check listeners and hide the circle. Read-only rows
                // make the checkbox unclickable and tint the checkbox and circle green for correct
                // items and red for the rest, whether or not the student picked them.
                if (isActive) {
                    text.setOnClickListener(MultiItemTextClickListener(this))
                    checkbox.setOnCheckedChangeListener(MultiItemCheckedListener(this, data))
                    circleView.visibility = View.GONE

                } else {
                    checkbox.isClickable = false

                    if (correctItems.contains(data)) {
                        checkbox.supportButtonTintList = ColorStateList.valueOf(colors[1])
                        ViewCompat.setBackgroundTintList(circleView, ColorStateList.valueOf(colors[1]))
                    } else {
                        checkbox.supportButtonTintList = ColorStateList.valueOf(colors[0])
                        ViewCompat.setBackgroundTintList(circleView, ColorStateList.valueOf(colors[0]))
                    }
                }

            }
        }

    }

    /**
     * Radio list for OneChoice questions. A single selectedItem and correctItem take the place of
     * the two sets in MultiChoiceAdapter.
     */
    inner class OneChoiceAdapter(context: Context, items: List<ExamItem>) :
            RecyclerArrayAdapter<ExamItem>(context, items) {

        var selectedItem: ExamItem? = null
        var correctItem: ExamItem? = null

        val colors = intArrayOf(
                Utils.color(context, R.color.material_red700),
                Utils.color(context, R.color.material_green700)
        )

        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_exam_onechoice, parent, false))
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder<ExamItem>(itemView) {
            val adapter get() = this@OneChoiceAdapter

            @BindView(R.id.text)
            lateinit var text: TextView

            @BindView(R.id.radio)
            lateinit var radioButton: MaterialRadioButton

            @BindView(R.id.circle)
            lateinit var circleView: View

            init {
                ButterKnife.bind(this, itemView)
            }

            override fun setData(data: ExamItem?) {
                super.setData(data)

                text.text = data?.text
                // equals is called on selectedItem, so a null selection leaves every radio
                // unchecked.
                radioButton.isChecked =  selectedItem?.equals(data) ?: false


                if (isActive) {
                    text.setOnClickListener(OneItemTextClickListener(this))
                    radioButton.setOnCheckedChangeListener(OneItemCheckedListener(this, data))
                    circleView.visibility = View.GONE
                } else {
                    radioButton.isClickable = false

                    // The null check stops a null row from matching a null correctItem, so with no
                    // known correct item every row is red.
                    if (data != null && data == correctItem) {
                        radioButton.supportButtonTintList = ColorStateList.valueOf(colors[1])
                        ViewCompat.setBackgroundTintList(circleView, ColorStateList.valueOf(colors[1]))
                    } else {
                        radioButton.supportButtonTintList = ColorStateList.valueOf(colors[0])
                        ViewCompat.setBackgroundTintList(circleView, ColorStateList.valueOf(colors[0]))
                    }
                }

            }
        }

    }


    /**
     * Creates the three pickers and their callbacks. Each callback drops failed picks and files
     * over 20 MB (20 * 1024 * 1024 = 20,971,520 bytes), then passes the first pick to
     * viewModel.setChosenFile.
     */
    private fun initPickers() {
        cameraImagePicker = CameraImagePicker(this)
        imagePicker = ImagePicker(this)
        filePicker = FilePicker(this)


        val mimeTypes = arrayOf(
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-access",
                "image/jpg",
                "image/jpeg",
                "image/png",
                "image/bmp",
                "video/x-flv",
                "video/mp4",
                "video/x-msvideo",
                "video/x-ms-wmv",
                "application/x-rar-compressed",
                "application/zip"
        )

        filePicker.setMimeTypes(mimeTypes)

        // Joins all 18 types with "|" and drops the trailing separator, giving
        // "application/pdf|application/msword|...|application/zip" for setMimeType. The loop bound
        // 17 is the last index of the 18-entry array.
        val mimeString = StringBuilder()
        for (i in 0..17) {
            mimeString.append(mimeTypes[i]).append("|")
        }

        filePicker.setMimeType(mimeString.substring(0, mimeString.length - 1))

        cameraImagePicker.setImagePickerCallback(object : ImagePickerCallback {
            override fun onImagesChosen(images: List<ChosenImage>) {
                val image = images[0]

                // A pick of size zero or a failed pick is dropped without a message.
                if (image.size == 0L || !image.isSuccess)
                    return

                if (image.size > 20 * 1024 * 1024) {
                    Utils.toast(context, "حجم الملف اكبر من 20MB")
                    return
                }

                // The title is updated only while the fragment is added and has a view; the chosen
                // file is stored either way.
                if (view != null && isAdded) {
                    fileTitle.text = image.displayName
                }

                viewModel.setChosenFile(image)
                Log.e("cameraImagePicker", "" + images.size)
            }

            override fun onError(message: String) {
                Log.e("cameraImagePicker", message)
            }
        })

        imagePicker.setImagePickerCallback(object : ImagePickerCallback {
            override fun onImagesChosen(images: List<ChosenImage>) {
                if (images.size > 0) {
                    val image = images[0]

                    if (!image.isSuccess)
                        return

                    if (image.size > 20 * 1024 * 1024) {
                        Utils.toast(context, "حجم الملف اكبر من 20MB")
                        return
                    }

                    fileTitle.text = image.displayName

                    // The title is set before this fallback, so a null name leaves the title
                    // empty. The stored file gets "file." plus its extension, such as "file.png".
                    if (image.displayName == null) {
                        image.displayName = "file." + image.extension
                    }

                    Utils.crashlyticsLog("Image Picked - " + image.originalPath + " mime=" + image.mimeType + " ex=" + image.extension)

                    viewModel.setChosenFile(image)
                }
                Log.e("imagePicker", "" + images.size)
            }

            override fun onError(message: String) {
                Log.e("imagePicker", message)
            }
        })


        filePicker.setFilePickerCallback(object : FilePickerCallback {
            override fun onFilesChosen(list: List<ChosenFile>) {

                // An empty result, or one arriving after the view is gone, is only logged.
                if (list.isNotEmpty() && this@ExamControlFragment.view != null && isAdded) {

                    val file = list[0]
                    if (!file.isSuccess)
                        return

                    if (file.size > 20 * 1024 * 1024) {
                        Utils.toast(context, "حجم الملف اكبر من 20MB")
                        return
                    }

                    fileTitle.text = file.displayName

                    if (file.displayName == null) {
                        file.displayName = "file." + file.extension
                    }

                    Utils.crashlyticsLog("File Picked - " + file.originalPath + " mime=" + file.mimeType + " ex=" + file.extension)

                    viewModel.setChosenFile(file)

                }
                Log.e("filePicker", "" + list.size)
            }

            override fun onError(s: String) {
                Log.e("filePicker", s)
            }
        })

    }

    /**
     * Starts a DownloadManager download of the first saved answer file. It returns early if the
     * view is gone or no student is set. When FileUtils.checkPermission returns true, it first
     * requests storage permission and calls itself again from granted().
     */
    private fun tryDownloadFile(examControl: ExamControl) {

        if (view == null || !isAdded) return

        if (mainViewModel!!.student == null)
            return

        if (FileUtils.checkPermission(context)) {
            FileUtils.requestPermission(activity, object : FileUtils.RequestStoragePermissionListener {
                override fun granted() {
                    tryDownloadFile(examControl)
                }
            })
            return
        }


        // The URL is the exam files base followed by the file name stored in the first answer.
        val fileUrl = "${Urls.examFiles()}${examControl.answersList.get(0)?.text}"

        val downloadReference = FileUtils.downloadFile(
                context, downloadManager,
                null, fileUrl
        )

        // A null reference means nothing was queued, and the view is left as it is. Otherwise the
        // reference is saved as a DownloadableItem in state 2, so initDownloadFileView can find it
        // later by control guid and URL, and the receiver is registered to follow completion.
        if (downloadReference != null) {
            val item = DownloadableItem(examControl.guid, "ExamControl", downloadReference, 2, "${Urls.examFiles()}${examControl.answersList.get(0).text}")
            Log.e("tryDownloadFile: ", "${Urls.examFiles()}${examControl.answersList!!.get(0).text}")
            viewModel.setDownloadableItem(item)
            fileProgressBar.visibility = View.VISIBLE
            openFile.visibility = View.GONE
            item.save()

            registerReceiver()
        }
    }


    private fun registerReceiver() {
        // Unregistering first keeps at most one receiver registered, however often this runs.
        unregisterDownloadReceiver()
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                // Broadcasts that arrive after the view is gone are ignored.
                if (!isAdded || view == null) return

                val action = intent.action
                // The id is -1 when the extra is missing. The status of that download sets the
                // button text, its colour and the stored state, with the same mapping as
                // initDownloadFileView.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                    val query = DownloadManager.Query()
                    query.setFilterById(downloadId)
                    val c = downloadManager.query(query)
                    // An id that DownloadManager no longer knows gives an empty cursor and changes
                    // nothing; the cursor is closed in both cases.
                    if (c.moveToFirst()) {
                        val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        when (c.getInt(columnIndex)) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                openFile.text = "فتح الملف"
                                openFile.setTextColor(Utils.color(this@ExamControlFragment.context, R.color.material_green700))
                                openFile.visibility = View.VISIBLE
                                fileProgressBar.visibility = View.GONE

                                // The state goes to the row held in viewModel.downloadableItem,
                                // and update() writes it back to the database.
                                viewModel.downloadableItem.state = 3
                                viewModel.downloadableItem.update()

                            }
                            DownloadManager.STATUS_FAILED -> {
                                openFile.text = "فشل التحميل!"
                                openFile.setTextColor(Utils.color(this@ExamControlFragment.context, R.color.material_red700))
                                openFile.visibility = View.VISIBLE
                                fileProgressBar.visibility = View.GONE

                                viewModel.downloadableItem.state = 4
                                viewModel.downloadableItem.update()
                            }

                            DownloadManager.STATUS_RUNNING,
                            DownloadManager.STATUS_PAUSED,
                            DownloadManager.STATUS_PENDING -> {

                                openFile.visibility = View.GONE
                                fileProgressBar.visibility = View.VISIBLE

                                viewModel.downloadableItem.state = 2
                                viewModel.downloadableItem.update()
                            }

                        }
                    }
                    c.close()

                }
            }
        }

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered on the activity, so only unregisterDownloadReceiver removes it. With no
        // activity nothing is registered and the flag stays false.
        activity?.let {
            it.registerReceiver(downloadReceiver, filter)
            receiverRegistered = true
        }
    }

    private fun unregisterDownloadReceiver() {
        if (receiverRegistered) {
            activity?.unregisterReceiver(downloadReceiver)
            receiverRegistered = false
        }
    }


    /**
     * Restores the download panel for a saved file answer and attaches one open-or-download
     * handler to both openFile and fileTitle. SaveAnswerObserver also calls it after a file is
     * saved.
     */
    internal fun initDownloadFileView(examControl: ExamControl) {
        if (examControl.answersList!!.isEmpty())
            return

        val fileUrl = "${Urls.examFiles()}${examControl.answersList.get(0).text}"

        // The stored item is keyed by control guid and full URL. A different file name therefore
        // finds no row and starts from the download prompt.
        viewModel.downloadableItem = SQLite.select().from(DownloadableItem::class.java)
                .where(DownloadableItem_Table.guid.eq(examControl.guid))
                .and(DownloadableItem_Table.url.eq(fileUrl))
                .querySingle()


        // With a stored reference, the live DownloadManager status overrides the stored state, and
        // a download still in progress re-registers the receiver to catch completion. Any other
        // status, or no stored item, shows the download prompt in blue.
        if (viewModel.downloadableItem != null && viewModel.downloadableItem.downloadReference > 0) {
            val query = DownloadManager.Query()
            query.setFilterById(viewModel.downloadableItem.downloadReference)

            val c = downloadManager.query(query)

            if (c.moveToFirst()) {
                val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                when (c.getInt(columnIndex)) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        openFile.text = "فتح الملف"
                        openFile.setTextColor(Utils.color(this@ExamControlFragment.context, R.color.material_green700))
                        fileProgressBar.visibility = View.GONE

                        viewModel.downloadableItem.state = 3
                        viewModel.downloadableItem.update()

                    }

                    DownloadManager.STATUS_FAILED -> {

                        openFile.text = "فشل التحميل! محاولة مرة اخرى؟"
                        fileProgressBar.visibility = View.GONE
                        openFile.setTextColor(Utils.color(this@ExamControlFragment.context, R.color.material_red700))

                        viewModel.downloadableItem.state = 4
                        viewModel.downloadableItem.update()
                    }

                    DownloadManager.STATUS_RUNNING,
                    DownloadManager.STATUS_PAUSED,
                    DownloadManager.STATUS_PENDING -> {

                        openFile.visibility = View.GONE
                        fileProgressBar.visibility = View.VISIBLE

                        viewModel.downloadableItem.state = 2
                        viewModel.downloadableItem.update()

                        registerReceiver()
                    }

                    else -> {
                        openFile.setTextColor(Utils.color(this@ExamControlFragment.context, R.color.material_blue700))
                        openFile.text = "تحميل الملف"
                    }
                }
            }
            c.close()

        } else {
            openFile.setTextColor(Utils.color(this@ExamControlFragment.context, R.color.material_blue700))
            openFile.text = "تحميل الملف"
        }

        // Item states: 2 downloading, 3 downloaded, 4 failed
        val listener = View.OnClickListener {
            // No stored item, a state of 1 or less, or state 4 starts tryDownloadFile. State 3
            // opens the file. State 2 does nothing while the download runs.
            if (viewModel.downloadableItem == null || viewModel.downloadableItem.state <= 1 || viewModel.downloadableItem.state == 4) {
                this@ExamControlFragment.tryDownloadFile(examControl)
            } else
                if (viewModel.downloadableItem.state == 3)
                    openFile(examControl)

        }
        openFile.setOnClickListener(listener)
        fileTitle.setOnClickListener(listener)
    }

    /**
     * FileUtils.openFile calls back notFound or retry, and both start a new download.
     */
    private fun openFile(examControl: ExamControl) {
        if (examControl.answersList!!.isEmpty())
            return

        val fileUrl = "${Urls.examFiles()}${examControl.answersList.get(0).text}"

        FileUtils.openFile(activity, fileUrl, object : FileUtils.OpenFileListener {
            override fun notFound() {
                tryDownloadFile(examControl)
            }

            override fun retry() {
                tryDownloadFile(examControl)
            }

        })
    }

    /**
     * Picker results arrive here and are routed by request code. initPickers creates all three
     * pickers together, so checking cameraImagePicker covers them all, and they are created here
     * if needed before submit is called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (!::cameraImagePicker.isInitialized) {
            initPickers()
        }

        if (requestCode == Picker.PICK_IMAGE_CAMERA) {
            cameraImagePicker.submit(data)
        } else if (requestCode == Picker.PICK_IMAGE_DEVICE) {
            imagePicker.submit(data)
        } else if (requestCode == Picker.PICK_FILE) {
            filePicker.submit(data)
        }
    }

    /**
     * The receiver is removed before the views are unbound, because onReceive writes to openFile
     * and fileProgressBar.
     */
    override fun onDestroyView() {
        unregisterDownloadReceiver()
        super.onDestroyView()
        unbinder?.unbind()
    }

    companion object {
        /**
         * Puts the question guid and active flag in the arguments bundle, which onCreate reads
         * when the fragment is created again.
         */
        @JvmStatic
        fun newInstance(guid: UUID, isActive: Boolean) =
                ExamControlFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(ARG_GUID, guid)
                        putBoolean(ARG_ACTIVE, isActive)
                    }
                }
    }
}
