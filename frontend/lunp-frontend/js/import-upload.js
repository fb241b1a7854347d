/**
 * Marks a file of a vaadin-upload as failed with the given message (called by the case manager's
 * import dialog when the server rejects an uploaded case file).
 */
window.importUploadMarkFileWithError = function (upload, fileName, message) {
  if (!upload || !upload.files) {
    return;
  }
  upload.files.forEach(function (file, index) {
    if (file.name === fileName) {
      file.error = message;
      file.complete = false;
      file.status = '';
      // the upload renders a file again when told which of its properties changed
      ['error', 'complete', 'status'].forEach(function (property) {
        upload.notifyPath('files.' + index + '.' + property, file[property]);
      });
    }
  });
};
