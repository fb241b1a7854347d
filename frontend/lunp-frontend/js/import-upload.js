/**
 * Marks a file of a vaadin-upload as failed with the given message (called by the case manager's
 * import dialog when the server rejects an uploaded case file).
 */
window.importUploadMarkFileWithError = function (upload, fileName, message) {
  if (!upload || !upload.files) {
    return;
  }
  upload.files.forEach(function (file) {
    if (file.name === fileName) {
      file.error = message;
      file.complete = false;
      file.status = '';
    }
  });
  // a new array makes the upload render its file list again
  upload.files = upload.files.slice();
};
