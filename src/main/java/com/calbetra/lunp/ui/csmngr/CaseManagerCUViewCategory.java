/*
 * Builds the new-case form and brings last year's case into it by one of two paths, chosen once by
 * the flag read into web. One path is an ImportUpload whose temporary file is read into bytes. The
 * other is a button that asks the client page for a file path, which comes back through
 * importCaseFromPath. Both paths end in importPreviousYear, which clears the presenter's held
 * import, runs the presenter call, shows the outcome and locks the category on success. writeItem
 * then checks the fields and copies them into the item, taking the meta version from the
 * presenter's import object when one is held.
 */
package com.calbetra.lunp.ui.csmngr;

import com.calbetra.lunp.ui.csmngr.csimport.ImportDataFileBuffer;
import com.calbetra.lunp.ui.csmngr.csimport.ImportUpload;
import com.calbetra.services.D;
import com.calbetra.services.data.ProductMetadata;
import com.calbetra.services.data.UserPreferences;
import com.google.common.base.Strings;
import com.vaadin.flow.component.ClientCallable;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.combobox.ComboBox;
import com.vaadin.flow.component.html.Label;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.textfield.TextArea;
import com.vaadin.flow.component.textfield.TextField;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.logging.Level;

/**
 * The "new case" form: category (meta version), name, remarks, and optionally last year's case
 * file, imported into the new case (upload on the web, a file picker on the webtop).
 */
public class CaseManagerCUViewCategory extends CaseManagerCUComponent {

  private static final long serialVersionUID = 1L;

  private final ComboBox<MetaVersionBean> category;

  private final TextField name;

  private final TextArea remarks;

  private final Span importResult;

  private final Button importWebtopButton;

  public CaseManagerCUViewCategory(ProductMetadata item, CaseManagerPresenter presenter) {
    super(item, presenter);
    // a new case starts without an import
    presenter.setObjectFromPreviousYearImport(null);

    category = new ComboBox<>(getTranslation("csmngr.cu.category"));
    category.setId("csmngr-cu-category");
    List<MetaVersionBean> metaVersions = presenter.getListOfMetaVersions();
    category.setItems(metaVersions);
    category.setItemLabelGenerator(MetaVersionBean::getText);
    category.setRequired(true);
    // Matches the item's meta version against the listed codes; with no match the box starts
    // empty, and writeItem reports it as required.
    category.setValue(metaVersions.stream().filter(m -> m.getCode().equals(item.getMetaVersion())).findFirst().orElse(null));

    name = new TextField(getTranslation("csmngr.cu.name"));
    name.setId("csmngr-cu-name");
    name.setRequired(true);
    name.setValue(Strings.nullToEmpty(item.getName()));

    remarks = new TextArea(getTranslation("csmngr.cu.remarks"));
    remarks.setId("csmngr-cu-remarks");
    remarks.setValue(Strings.nullToEmpty(item.getRemarks()));

    // last year's case: upload on the web, file picker on the webtop
    boolean web = D.Q().U().A();
    // One buffer per form holds only the latest upload, and setMaxFiles(1) keeps the upload to a
    // single file.
    ImportDataFileBuffer buffer = new ImportDataFileBuffer();
    ImportUpload upload = new ImportUpload(buffer);
    // Replaces the id that ImportUpload sets in its own constructor.
    upload.setId("csmngr-cu-import-upload");
    upload.setMaxFiles(1);
    upload.setDropLabel(new Label(getTranslation("csmngr.cu.import.droplabel")));
    // A failed upload deletes its temporary file at once, since no import follows.
    upload.addFailedListener(e -> buffer.clean());
    // On success the temporary file is read whole into memory and handed to the presenter with the
    // current meta version. An IOException is wrapped so it can leave the Supplier and reach the
    // catch in importPreviousYear, which logs it and shows the internal-error text.
    upload.addSucceededListener(e -> {
      try {
        importPreviousYear(() -> {
          try {
            byte[] bytes = Files.readAllBytes(buffer.getFileData().getPath());
            return getPresenter().importPreviousYearProduct(getMetaVersion(), bytes, e.getFileName());
          } catch (IOException ex) {
            throw new UncheckedIOException(ex);
          }
        }, e.getFileName());
      } finally {
        // Runs whether the import reported an error, threw or succeeded, so the temporary file is
        // deleted after every attempt.
        buffer.clean();
      }
    });
    upload.setVisible(web);

    importWebtopButton = new Button(getTranslation("csmngr.cu.import.webtop.button"), VaadinIcon.UPLOAD.create());
    importWebtopButton.setId("csmngr-cu-import-webtop-button");
    importWebtopButton.addThemeVariants(ButtonVariant.LUMO_SMALL);
    // The button stays disabled until importCaseFromPath enables it again in its finally block, so
    // the picker is not opened twice at once.
    importWebtopButton.setDisableOnClick(true);
    importWebtopButton.addClickListener(e -> getUI().ifPresent(ui -> {
      UserPreferences preferences = D.Q().T().get().getUser().getUserPreferences();
      String startingPath = preferences != null ? preferences.getProductStorageLocation() : "";
      // Takes the integer value of D.g() minus one as a string, so "7" gives "6"; a non-numeric
      // value makes parseInt throw NumberFormatException.
      String previousYear = String.valueOf(Integer.parseInt(D.g()) - 1);
      // Every dot is removed from the configured extension, so ".xyz" becomes "xyz".
      String fileExtension = D.Q().U().A("taxcase.filename.extension", previousYear).replace(".", "");
      // Hands this component's element, the starting folder, a file-type label and the bare
      // extension to the client function selectCaseForImport.
      ui.getPage().executeJs("selectCaseForImport($0, $1, $2, $3)", getElement(), startingPath, "Custom File Type", fileExtension);
    }));
    importWebtopButton.setVisible(!web);

    importResult = new Span();
    importResult.setId("csmngr-cu-import-result");

    Label importLabel = new Label(getTranslation("csmngr.cu.import.label"));
    add(category, name, remarks, importLabel, upload, importWebtopButton, importResult);
  }

  /**
   * Called by the webtop file picker with the chosen file, or "" when the user cancelled.
   *
   * @param path the chosen case file of last year
   */
  @ClientCallable
  public void importCaseFromPath(String path) {
    // the file picker exists only on the webtop; on the web the upload is used
    if (D.Q().U().A()) {
      return;
    }
    // The finally enables the button again after an empty path, a failed import or an exception
    // from Paths.get, undoing setDisableOnClick.
    try {
      if (!Strings.isNullOrEmpty(path)) {
        Path file = Paths.get(path);
        String fileName = file.getFileName().toString();
        String folder = file.getParent() != null ? file.getParent().toString() : "";
        importPreviousYear(() -> getPresenter().importPreviousYearProduct(getMetaVersion(), folder, fileName), fileName);
      }
    } finally {
      importWebtopButton.setEnabled(true);
    }
  }

  /**
   * Falls back to the item's own meta version while the box is empty, so an import can run before
   * a category is picked.
   */
  private String getMetaVersion() {
    return category.getValue() != null ? category.getValue().getCode() : getItem().getMetaVersion();
  }

  /**
   * Turns one import attempt into the status line. An error text, or an exception mapped to the
   * internal-error translation, shows in the error colour and unlocks the category; an empty
   * Optional shows the done message with the file name.
   */
  private void importPreviousYear(Supplier<Optional<String>> importCall, String fileName) {
    // an earlier import is dropped, so that a failed one leaves none
    getPresenter().setObjectFromPreviousYearImport(null);
    Optional<String> error;
    try {
      error = importCall.get();
    } catch (Exception ex) {
      getLogger().log(Level.SEVERE, String.format("%s#importPreviousYear: failed to import %s", getClass().getSimpleName(), fileName), ex);
      error = Optional.of(getTranslation("import.problem.internalerror"));
    }
    if (error.isPresent()) {
      importResult.setText(error.get());
      importResult.getStyle().set("color", "var(--lumo-error-text-color)");
      category.setReadOnly(false);
    } else {
      importResult.setText(getTranslation("csmngr.cu.import.done", fileName));
      importResult.getStyle().set("color", "var(--lumo-success-text-color)");
      // the new case keeps the category of the imported model
      category.setReadOnly(true);
    }
  }

  @Override
  public boolean writeItem() {
    // Both fields are checked before returning, so the user sees every error at once and not only
    // the first.
    boolean valid = true;
    if (category.getValue() == null) {
      category.setErrorMessage(getTranslation("csmngr.cu.category.required"));
      category.setInvalid(true);
      valid = false;
    }
    // Trimmed before every check and before storing, so " abc " is saved as "abc" and a name made
    // only of blanks counts as empty.
    String newName = name.getValue().trim();
    if (newName.isEmpty()) {
      name.setErrorMessage(getTranslation("csmngr.cu.name.required"));
      name.setInvalid(true);
      valid = false;
    } else if (!getPresenter().isProductUnique(newName, getItem().getProductStatus())) {
      name.setErrorMessage(getTranslation("csmngr.cu.name.notunique"));
      name.setInvalid(true);
      valid = false;
    }
    if (valid) {
      PreviousYearImportObject imported = getPresenter().getObjectFromPreviousYearImport();
      // A held import object's meta version wins over the combo box. A later failed import clears
      // that object, and the box's value is used again.
      getItem().setMetaVersion(imported != null ? imported.getMetaVersion() : category.getValue().getCode());
      // saveProduct appends the extension
      getItem().setName(newName);
      getItem().setRemarks(remarks.getValue());
    }
    return valid;
  }
}
