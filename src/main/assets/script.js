function () {
  // Scrolls the birthdays page every @interval ms so it loads more rows; once a scroll adds no
  // rows, the whole page is handed to the app.
  var selector = '._55ws._5as-, ._55ws._2vyq';
  var lastCount = -1;
  var timer = setInterval(function () {
    var count = document.querySelectorAll(selector).length;
    window.android.count(count);
    if (count === lastCount) {
      clearInterval(timer);
      window.android.fetchHtml('<html>' + document.getElementsByTagName('html')[0].innerHTML + '</html>');
      return;
    }
    lastCount = count;
    window.scrollTo(0, document.body.scrollHeight);
  }, @interval);
}
