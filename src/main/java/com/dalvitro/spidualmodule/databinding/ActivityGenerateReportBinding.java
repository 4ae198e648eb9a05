/*
 * View binding for the generate-report screen: inflate builds the activity_generate_report layout
 * and hands its root to bind, which looks up every required child by resource id and stores it in
 * a final field. The lookup is all-or-nothing: the first id not found stops the search and raises
 * a NullPointerException naming that id, so a binding object exists only when every view is
 * present. Callers reach the views through the public fields and the root through getRoot.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.widget.AlignExcludeColonTextView;
import com.dalvitro.spidualmodule.R;

/**
 * Instances cannot change: the constructor is private and every field is final, so bind is the
 * only way to obtain one and its views cannot be swapped afterwards.
 */
public final class ActivityGenerateReportBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; bind casts the view it is given to
   * LinearLayout, so a layout with another root type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ConstraintLayout helpers are looked up like any other view, so removing a barrier or guideline
   * from the XML makes bind throw just as a missing input field would.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierRadio;

  /**
   * Editable inputs; this class keeps no copy of their text, so reading a value always means
   * querying the view itself.
   */
  @NonNull
  public final AppCompatEditText etConcludingRemarks;

  @NonNull
  public final AppCompatEditText etContactInformation;

  @NonNull
  public final AppCompatEditText etDate;

  @NonNull
  public final AppCompatEditText etDiagnosticAnalysis;

  @NonNull
  public final AppCompatEditText etPhotoPerson;

  @NonNull
  public final AppCompatEditText etReporter;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivRight;

  /**
   * Radio buttons come in pairs with suffixes 0 and 1 beside a matching rg field; this class only
   * stores them and neither links a button to its group nor tracks which one is checked.
   */
  @NonNull
  public final RadioButton rbAmbientTemperature0;

  @NonNull
  public final RadioButton rbAmbientTemperature1;

  @NonNull
  public final RadioButton rbEmissivity0;

  @NonNull
  public final RadioButton rbEmissivity1;

  @NonNull
  public final RadioButton rbPhotoAddress0;

  @NonNull
  public final RadioButton rbPhotoAddress1;

  @NonNull
  public final RadioButton rbSwatches0;

  @NonNull
  public final RadioButton rbSwatches1;

  @NonNull
  public final RadioButton rbTargetDistance0;

  @NonNull
  public final RadioButton rbTargetDistance1;

  @NonNull
  public final RadioButton rbTempData0;

  @NonNull
  public final RadioButton rbTempData1;

  @NonNull
  public final RadioGroup rgAmbientTemperature;

  @NonNull
  public final RadioGroup rgEmissivity;

  @NonNull
  public final RadioGroup rgPhotoAddress;

  @NonNull
  public final RadioGroup rgSwatches;

  @NonNull
  public final RadioGroup rgTargetDistance;

  @NonNull
  public final RadioGroup rgTempData;

  /**
   * Most label fields are typed as AlignExcludeColonTextView, while tvHeadTitle, tvPath and
   * tvRight are plain TextView; the declared type must match the class the layout produces or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AlignExcludeColonTextView tvAmbientTemperature;

  @NonNull
  public final AlignExcludeColonTextView tvConcludingRemarks;

  @NonNull
  public final AlignExcludeColonTextView tvContactInformation;

  @NonNull
  public final AlignExcludeColonTextView tvDate;

  @NonNull
  public final AlignExcludeColonTextView tvDiagnosticAnalysis;

  @NonNull
  public final AlignExcludeColonTextView tvEmissivity;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final AlignExcludeColonTextView tvLogo;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final AlignExcludeColonTextView tvPhotoAddress;

  @NonNull
  public final AlignExcludeColonTextView tvPhotoPerson;

  @NonNull
  public final AlignExcludeColonTextView tvReporter;

  @NonNull
  public final TextView tvRight;

  /**
   * Declared as AppCompatButton despite the tv prefix, so button-specific APIs are available on it
   * without a cast.
   */
  @NonNull
  public final AppCompatButton tvSure;

  @NonNull
  public final AlignExcludeColonTextView tvSwatches;

  @NonNull
  public final AlignExcludeColonTextView tvTargetDistance;

  @NonNull
  public final AlignExcludeColonTextView tvTempData;

  @NonNull
  public final AlignExcludeColonTextView tvTitle;

  /**
   * Only stores the references it receives, with no lookup or null check of its own; it relies on
   * bind having already found every view.
   */
  private ActivityGenerateReportBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrierRadio, @NonNull AppCompatEditText etConcludingRemarks,
      @NonNull AppCompatEditText etContactInformation, @NonNull AppCompatEditText etDate,
      @NonNull AppCompatEditText etDiagnosticAnalysis, @NonNull AppCompatEditText etPhotoPerson,
      @NonNull AppCompatEditText etReporter, @NonNull AppCompatEditText etTitle,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivRight, @NonNull RadioButton rbAmbientTemperature0,
      @NonNull RadioButton rbAmbientTemperature1, @NonNull RadioButton rbEmissivity0,
      @NonNull RadioButton rbEmissivity1, @NonNull RadioButton rbPhotoAddress0,
      @NonNull RadioButton rbPhotoAddress1, @NonNull RadioButton rbSwatches0,
      @NonNull RadioButton rbSwatches1, @NonNull RadioButton rbTargetDistance0,
      @NonNull RadioButton rbTargetDistance1, @NonNull RadioButton rbTempData0,
      @NonNull RadioButton rbTempData1, @NonNull RadioGroup rgAmbientTemperature,
      @NonNull RadioGroup rgEmissivity, @NonNull RadioGroup rgPhotoAddress,
      @NonNull RadioGroup rgSwatches, @NonNull RadioGroup rgTargetDistance,
      @NonNull RadioGroup rgTempData, @NonNull AlignExcludeColonTextView tvAmbientTemperature,
      @NonNull AlignExcludeColonTextView tvConcludingRemarks,
      @NonNull AlignExcludeColonTextView tvContactInformation,
      @NonNull AlignExcludeColonTextView tvDate, @NonNull AlignExcludeColonTextView tvDiagnosticAnalysis,
      @NonNull AlignExcludeColonTextView tvEmissivity, @NonNull TextView tvHeadTitle,
      @NonNull AlignExcludeColonTextView tvLogo, @NonNull TextView tvPath,
      @NonNull AlignExcludeColonTextView tvPhotoAddress, @NonNull AlignExcludeColonTextView tvPhotoPerson,
      @NonNull AlignExcludeColonTextView tvReporter, @NonNull TextView tvRight,
      @NonNull AppCompatButton tvSure, @NonNull AlignExcludeColonTextView tvSwatches,
      @NonNull AlignExcludeColonTextView tvTargetDistance, @NonNull AlignExcludeColonTextView tvTempData,
      @NonNull AlignExcludeColonTextView tvTitle) {
    // Assignments follow the parameter order, which bind also follows when calling this
    // constructor; many parameters share a type, so reordering them without updating bind would
    // swap views without any compile error.
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierRadio = barrierRadio;
    this.etConcludingRemarks = etConcludingRemarks;
    this.etContactInformation = etContactInformation;
    this.etDate = etDate;
    this.etDiagnosticAnalysis = etDiagnosticAnalysis;
    this.etPhotoPerson = etPhotoPerson;
    this.etReporter = etReporter;
    this.etTitle = etTitle;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivRight = ivRight;
    this.rbAmbientTemperature0 = rbAmbientTemperature0;
    this.rbAmbientTemperature1 = rbAmbientTemperature1;
    this.rbEmissivity0 = rbEmissivity0;
    this.rbEmissivity1 = rbEmissivity1;
    this.rbPhotoAddress0 = rbPhotoAddress0;
    this.rbPhotoAddress1 = rbPhotoAddress1;
    this.rbSwatches0 = rbSwatches0;
    this.rbSwatches1 = rbSwatches1;
    this.rbTargetDistance0 = rbTargetDistance0;
    this.rbTargetDistance1 = rbTargetDistance1;
    this.rbTempData0 = rbTempData0;
    this.rbTempData1 = rbTempData1;
    this.rgAmbientTemperature = rgAmbientTemperature;
    this.rgEmissivity = rgEmissivity;
    this.rgPhotoAddress = rgPhotoAddress;
    this.rgSwatches = rgSwatches;
    this.rgTargetDistance = rgTargetDistance;
    this.rgTempData = rgTempData;
    this.tvAmbientTemperature = tvAmbientTemperature;
    this.tvConcludingRemarks = tvConcludingRemarks;
    this.tvContactInformation = tvContactInformation;
    this.tvDate = tvDate;
    this.tvDiagnosticAnalysis = tvDiagnosticAnalysis;
    this.tvEmissivity = tvEmissivity;
    this.tvHeadTitle = tvHeadTitle;
    this.tvLogo = tvLogo;
    this.tvPath = tvPath;
    this.tvPhotoAddress = tvPhotoAddress;
    this.tvPhotoPerson = tvPhotoPerson;
    this.tvReporter = tvReporter;
    this.tvRight = tvRight;
    this.tvSure = tvSure;
    this.tvSwatches = tvSwatches;
    this.tvTargetDistance = tvTargetDistance;
    this.tvTempData = tvTempData;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by returning the same view that was passed to bind, narrowed to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attach, so the layout_* attributes on the root
   * element have no parent to produce layout params from.
   */
  @NonNull
  public static ActivityGenerateReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent, which is the view bind needs; a non-null parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_generate_report, parent, false);
    // Attaching is done by hand afterwards; passing attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in the fixed order of the fields and returns a complete
   * binding, or throws for the first id that is absent; a view with the right id but the wrong
   * class fails with ClassCastException instead.
   */
  @NonNull
  public static ActivityGenerateReportBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; since it is set before each search, after a break it
    // still names the view that was missing.
    int id;
    // Labeled block used as a jump target: every null check breaks out to the throw below, while
    // the success path returns from inside, so code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.barrier;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id; the result is cast to the declared type on assignment.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier_radio;
      Barrier barrierRadio = rootView.findViewById(id);
      if (barrierRadio == null) {
        break missingId;
      }

      id = R.id.et_concluding_remarks;
      AppCompatEditText etConcludingRemarks = rootView.findViewById(id);
      if (etConcludingRemarks == null) {
        break missingId;
      }

      id = R.id.et_contact_information;
      AppCompatEditText etContactInformation = rootView.findViewById(id);
      if (etContactInformation == null) {
        break missingId;
      }

      id = R.id.et_date;
      AppCompatEditText etDate = rootView.findViewById(id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_diagnostic_analysis;
      AppCompatEditText etDiagnosticAnalysis = rootView.findViewById(id);
      if (etDiagnosticAnalysis == null) {
        break missingId;
      }

      id = R.id.et_photo_person;
      AppCompatEditText etPhotoPerson = rootView.findViewById(id);
      if (etPhotoPerson == null) {
        break missingId;
      }

      id = R.id.et_reporter;
      AppCompatEditText etReporter = rootView.findViewById(id);
      if (etReporter == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      // Guidelines are fetched and kept like any visible view, so their ids are just as required.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      // The six radio-button pairs are fetched in name order; if rbEmissivity1 were absent, for
      // example, the search would stop there and later groups and labels would never be looked up.
      id = R.id.rbAmbientTemperature0;
      RadioButton rbAmbientTemperature0 = rootView.findViewById(id);
      if (rbAmbientTemperature0 == null) {
        break missingId;
      }

      id = R.id.rbAmbientTemperature1;
      RadioButton rbAmbientTemperature1 = rootView.findViewById(id);
      if (rbAmbientTemperature1 == null) {
        break missingId;
      }

      id = R.id.rbEmissivity0;
      RadioButton rbEmissivity0 = rootView.findViewById(id);
      if (rbEmissivity0 == null) {
        break missingId;
      }

      id = R.id.rbEmissivity1;
      RadioButton rbEmissivity1 = rootView.findViewById(id);
      if (rbEmissivity1 == null) {
        break missingId;
      }

      id = R.id.rbPhotoAddress0;
      RadioButton rbPhotoAddress0 = rootView.findViewById(id);
      if (rbPhotoAddress0 == null) {
        break missingId;
      }

      id = R.id.rbPhotoAddress1;
      RadioButton rbPhotoAddress1 = rootView.findViewById(id);
      if (rbPhotoAddress1 == null) {
        break missingId;
      }

      id = R.id.rbSwatches0;
      RadioButton rbSwatches0 = rootView.findViewById(id);
      if (rbSwatches0 == null) {
        break missingId;
      }

      id = R.id.rbSwatches1;
      RadioButton rbSwatches1 = rootView.findViewById(id);
      if (rbSwatches1 == null) {
        break missingId;
      }

      id = R.id.rbTargetDistance0;
      RadioButton rbTargetDistance0 = rootView.findViewById(id);
      if (rbTargetDistance0 == null) {
        break missingId;
      }

      id = R.id.rbTargetDistance1;
      RadioButton rbTargetDistance1 = rootView.findViewById(id);
      if (rbTargetDistance1 == null) {
        break missingId;
      }

      id = R.id.rbTempData0;
      RadioButton rbTempData0 = rootView.findViewById(id);
      if (rbTempData0 == null) {
        break missingId;
      }

      id = R.id.rbTempData1;
      RadioButton rbTempData1 = rootView.findViewById(id);
      if (rbTempData1 == null) {
        break missingId;
      }

      // Groups are fetched separately from their buttons over the whole tree, so a button placed
      // outside its group in the layout still binds without error.
      id = R.id.rg_ambient_temperature;
      RadioGroup rgAmbientTemperature = rootView.findViewById(id);
      if (rgAmbientTemperature == null) {
        break missingId;
      }

      id = R.id.rg_emissivity;
      RadioGroup rgEmissivity = rootView.findViewById(id);
      if (rgEmissivity == null) {
        break missingId;
      }

      id = R.id.rg_photo_address;
      RadioGroup rgPhotoAddress = rootView.findViewById(id);
      if (rgPhotoAddress == null) {
        break missingId;
      }

      id = R.id.rg_swatches;
      RadioGroup rgSwatches = rootView.findViewById(id);
      if (rgSwatches == null) {
        break missingId;
      }

      id = R.id.rg_target_distance;
      RadioGroup rgTargetDistance = rootView.findViewById(id);
      if (rgTargetDistance == null) {
        break missingId;
      }

      id = R.id.rg_temp_data;
      RadioGroup rgTempData = rootView.findViewById(id);
      if (rgTempData == null) {
        break missingId;
      }

      id = R.id.tv_ambient_temperature;
      AlignExcludeColonTextView tvAmbientTemperature = rootView.findViewById(id);
      if (tvAmbientTemperature == null) {
        break missingId;
      }

      id = R.id.tv_concluding_remarks;
      AlignExcludeColonTextView tvConcludingRemarks = rootView.findViewById(id);
      if (tvConcludingRemarks == null) {
        break missingId;
      }

      id = R.id.tv_contact_information;
      AlignExcludeColonTextView tvContactInformation = rootView.findViewById(id);
      if (tvContactInformation == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AlignExcludeColonTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_diagnostic_analysis;
      AlignExcludeColonTextView tvDiagnosticAnalysis = rootView.findViewById(id);
      if (tvDiagnosticAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_emissivity;
      AlignExcludeColonTextView tvEmissivity = rootView.findViewById(id);
      if (tvEmissivity == null) {
        break missingId;
      }

      // One of three label lookups typed as plain TextView rather than AlignExcludeColonTextView.
      id = R.id.tv_head_title;
      TextView tvHeadTitle = rootView.findViewById(id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      AlignExcludeColonTextView tvLogo = rootView.findViewById(id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_photo_address;
      AlignExcludeColonTextView tvPhotoAddress = rootView.findViewById(id);
      if (tvPhotoAddress == null) {
        break missingId;
      }

      id = R.id.tv_photo_person;
      AlignExcludeColonTextView tvPhotoPerson = rootView.findViewById(id);
      if (tvPhotoPerson == null) {
        break missingId;
      }

      id = R.id.tv_reporter;
      AlignExcludeColonTextView tvReporter = rootView.findViewById(id);
      if (tvReporter == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // Resolves to an AppCompatButton; a view with this id of any other class passes the null
      // check but fails the cast.
      id = R.id.tv_sure;
      AppCompatButton tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_swatches;
      AlignExcludeColonTextView tvSwatches = rootView.findViewById(id);
      if (tvSwatches == null) {
        break missingId;
      }

      id = R.id.tv_target_distance;
      AlignExcludeColonTextView tvTargetDistance = rootView.findViewById(id);
      if (tvTargetDistance == null) {
        break missingId;
      }

      id = R.id.tv_temp_data;
      AlignExcludeColonTextView tvTempData = rootView.findViewById(id);
      if (tvTempData == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fifty child views were found.
      id = R.id.tv_title;
      AlignExcludeColonTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is not searched but cast, so the view passed in must be the LinearLayout
      // at the top of the layout rather than one of its children.
      return new ActivityGenerateReportBinding((LinearLayout) rootView, barrier, barrierRadio,
          etConcludingRemarks, etContactInformation, etDate, etDiagnosticAnalysis, etPhotoPerson,
          etReporter, etTitle, guideline, guideline2, ivBack, ivLogo, ivRight, rbAmbientTemperature0,
          rbAmbientTemperature1, rbEmissivity0, rbEmissivity1, rbPhotoAddress0, rbPhotoAddress1,
          rbSwatches0, rbSwatches1, rbTargetDistance0, rbTargetDistance1, rbTempData0, rbTempData1,
          rgAmbientTemperature, rgEmissivity, rgPhotoAddress, rgSwatches, rgTargetDistance,
          rgTempData, tvAmbientTemperature, tvConcludingRemarks, tvContactInformation, tvDate,
          tvDiagnosticAnalysis, tvEmissivity, tvHeadTitle, tvLogo, tvPath, tvPhotoAddress,
          tvPhotoPerson, tvReporter, tvRight, tvSure, tvSwatches, tvTargetDistance, tvTempData,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing et_date
    // yields a message ending in id/et_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
