/*
 * Stand-in for the desktop ("webtop") shell, a small working replacement written from its callers:
 * the Electron program that hosts the local server in a window can't be had here, so this script
 * gives the browser the shell's functions that the program calls. The program loads it only in
 * desktop mode (setting lunp.mode=desktop).
 * - selectTaxCasesPath(el, currentPath): the folder picker of Settings; asks for the storage folder.
 * - selectCaseForImport(el, startingPath, filterName, extension): the file picker of the case
 *   manager's import; asks for the path of a case file.
 *   Both pickers always call the server back (with "" when cancelled), so the button that
 *   disabled itself is enabled again.
 * - window.electron.sendCloseWindowAndUpdate(): closes the window to install an update; here it
 *   opens webtop/close, which ends the session on the server (there is no installer to run).
 */
window.selectTaxCasesPath = function (el, currentPath) {
  const path = window.prompt('Ordner für die Steuerfälle:', currentPath || '');
  el.$server.setTaxCasesPath(path || '');
};

window.selectCaseForImport = function (el, startingPath, filterName, extension) {
  const path = window.prompt('Pfad der Falldatei (*.' + extension + '):', startingPath || '');
  el.$server.importCaseFromPath(path || '');
};

window.electron = window.electron || {};
window.electron.sendCloseWindowAndUpdate = function () {
  window.location.replace(new URL('webtop/close', document.baseURI).href);
};
